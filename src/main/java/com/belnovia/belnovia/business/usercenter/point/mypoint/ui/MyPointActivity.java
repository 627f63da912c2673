/*
 * Shows the user's point balance above a two-column grid of goods that can be exchanged for
 * points, with buttons leading to the point detail list, the task center, the exchange center and
 * the rule screen. reloadData binds views and click handlers, sets up the grid and its adapter,
 * subscribes observers to the ViewModel's two LiveData streams, fixes the request's sort option
 * and page size, then calls loadData. loadData fetches the point totals only when pageIndex equals
 * FIRST_PAGE + 1, that is 1, and fetches one goods page on every call after writing pageIndex into
 * the shared requestForm.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.risenumbertextview.RiseNumberTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.viewmodel.MyPointViewModel;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;

import java.util.ArrayList;

@Route(path = "/view/pointIndex")
public class MyPointActivity extends BaseListActivity {

    public RecyclerView goodsRecyclerView;
    public TextView effectivePointView;
    public RiseNumberTextView availablePointView;
    public ArrayList goodsList = new ArrayList();
    public MyPointGoodsListAdapter goodsAdapter;
    /**
     * Created in reloadData; loadData dereferences it, so reloadData has to run before any
     * loadData call.
     */
    public MyPointViewModel viewModel;
    public Group usePointGroup;// 积分可使用内容区
    /**
     * One instance reused for every page request: loadData overwrites page each time, while
     * pageSize and spuSaleNumber set in reloadData carry over.
     */
    public PointGoodsListRequestForm requestForm =new PointGoodsListRequestForm();
    /**
     * 首页index:0
     */
    public static final int FIRST_PAGE = 0;


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_point;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_point;
    }

    @Override
    public final void reloadData() {

        goodsRecyclerView = findViewById(R.id.rv_app_my_point_goods);
        SmartRefreshLayout refreshLayout = findViewById(R.id.rl_app_my_point_refresh);
        availablePointView = findViewById(R.id.tv_my_point_available_point_value);
        effectivePointView = findViewById(R.id.tv_my_point_effective_point_value);

        findViewById(R.id.tv_my_point_detail_button).setOnClickListener((v) -> {
                    RouteHelper.open("/view/pointInfoList");
                }
        );
        findViewById(R.id.iv_app_my_point_get_bg).setOnClickListener((v) -> {
                    RouteHelper.openWithInt("/view/taskCenter", "task_tab", 1);
                }
        );
        SuperButton exchangeCenterView = findViewById(R.id.tv_use_more_point);
        exchangeCenterView.setOnClickListener((v) -> {
            // Adds a referrer_page value and calls track2 with CreditsExchangeClick before
            // navigating to the exchange screen.
            SensorsHelper mSensorsHelper = new SensorsHelper();
            mSensorsHelper.add("referrer_page", "我的积分->更多");
            mSensorsHelper.track2("CreditsExchangeClick");
                    ARouter.getInstance().build("/view/pointExchange").navigation();
                }
        );
        usePointGroup = findViewById(R.id.group_use_point_block);


        // Two vertical columns, matching the adapter's itemWidth, which halves the screen width
        // less its margins.
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);


        goodsRecyclerView.setLayoutManager(lm);
        //添加分割线
        StaggeredDividerItemDecoration decoration = new StaggeredDividerItemDecoration(this, 5);
        goodsRecyclerView.addItemDecoration(decoration);

        goodsAdapter = new MyPointGoodsListAdapter(this);
        goodsRecyclerView.setAdapter(goodsAdapter);

        // Turns off nested scrolling for the grid, so it does not pass nested scroll events to an
        // enclosing scrolling parent.
        goodsRecyclerView.setNestedScrollingEnabled(false);

        // ViewModelProvider hands back the same MyPointViewModel for this activity across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(MyPointViewModel.class);
        // Both streams share one observer class; the second argument differs, 0 for
        // myPointLiveData and 1 for goodsRecommendLiveData.
        viewModel.myPointLiveData.observe(this, new MyPointActivityObserver(this,0));
        viewModel.goodsRecommendLiveData.observe(this, new MyPointActivityObserver(this, 1));
        // Set once here; every later loadData reuses these values on the same form.
        requestForm.setSpuSaleNumber(2);
        requestForm.setPageSize(6);

        // Runs after the form is filled, so the first request already carries sort option 2 and
        // page size 6.
        loadData();

    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        NormalTitleBar titleBar = (NormalTitleBar) factory.create(513);
        titleBar.titleView.setText(getResources().getString(R.string.title_app_activity_my_point));
        // The right icon becomes a visible text button labelled with the rule text, and tapping it
        // opens /view/pointRule.
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setText(getString(R.string.my_point_rule_text));
        titleBar.setRightClickListener((v) -> {
            RouteHelper.open("/view/pointRule");
        });
        return titleBar.rootView;
    }

    @Override
    public final void loadData() {
        // Example: pageIndex 1 fetches the points and goods page 1; pageIndex 2 fetches only goods
        // page 2, so paging never reloads the balance.
        if (pageIndex == FIRST_PAGE + 1){
            // The failure observers get different int arguments, 1 for the point request and 0 for
            // the goods request.
            viewModel.loadMyPoint(new MyPointFailureObserver(this,1));
        }
        requestForm.setPage(pageIndex);
        viewModel.loadGoodsRecommend(requestForm, new MyPointFailureObserver(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
