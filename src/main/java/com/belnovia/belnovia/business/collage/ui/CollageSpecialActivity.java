/*
 * Shows one column of group-buy goods and configures the share for this page. reloadData does all
 * the setup: it gets the view models, wires the list and its empty view, and observes the list and
 * share LiveData. It then triggers the first loadData, the share-info load and the share-config
 * fetch. loadData chooses its source from goodsSource and pages through pageIndex. Results come
 * back through the collageList observer into onDataLoaded, and failures end the refresh or loading
 * state. The title bar's share icon hands off to TitleBarClickListener with GO_SHARE.
 */
package com.belnovia.belnovia.business.collage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.util.StickUtil;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.collage.viewmodel.CollageViewModel;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

import java.util.List;

/**
 * 拼团特卖主页面
 */
@Route(path = "/view/collageSpecial")
public class CollageSpecialActivity extends BaseListActivity {
    @Autowired(name = "shop_id")
    public String shopId;
    @Autowired(name = "comment_id")
    public String commentId;
    @Autowired(name = "goods_source")
    public String goodsSource;

    public CollageViewModel collageViewModel;
    public ShareViewModel shareViewModel;

    /**
     * Makes sure the full-screen loading indicator is shown only on the first loadData call.
     */
    public boolean firstLoad = true;
    public AppBarLayout appBarLayout;
    public TextView emptyDescView;

    public SharePreSaleGoodsBean sharePreSaleGoods;//页面变量，用于存储之前获取到的数据
    public CommonShareBean shareBean;
    /**
     * Read from shared preferences (default 0) only when goodsSource is "dj", and passed to
     * loadDaoJiaList.
     */
    public int cityId;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_collage_special;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_collage_special;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar normalTitleBar = (NormalTitleBar) titleBarFactory.create(513);
        normalTitleBar.titleView.setText(getString(R.string.title_app_activity_collage_special));
        normalTitleBar.rightIcon.setVisibility(View.VISIBLE);
        normalTitleBar.rightIcon.setText(getString(R.string.icon_font_share_goods_detail));
        normalTitleBar.setRightTextSize(22);
        // GO_SHARE has no case of its own in TitleBarClickListener. It falls to the default
        // branch, which casts the activity to CollageSpecialActivity.
        normalTitleBar.setRightClickListener(new TitleBarClickListener(this, TitleBarClickListener.GO_SHARE));
        return normalTitleBar.rootView;
    }

    @Override
    public final void reloadData() {
        collageViewModel = new ViewModelProvider(this).get(CollageViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        recyclerView = findViewById(R.id.rv_collage_special_list);
        appBarLayout = findViewById(R.id.app_bar_layout);
        refreshLayout = findViewById(R.id.smart_refresh_collage_special);
        adapter = new CollageSpecialAdapter(cityId);
        // A span count of 1 with vertical orientation gives a single-column list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        setupRecyclerView(new StaggeredDividerItemDecoration(this, 8),gridLayoutManager);
        // The empty description sits in the adapter's empty layout. It stays invisible until a
        // first page comes back empty.
        emptyDescView = adapter.mEmptyLayout.findViewById(R.id.tv_common_empty_desc);
        emptyDescView.setVisibility(View.INVISIBLE);
        emptyDescView.setText(getResources().getString(R.string.activity_shelves_empty_content));
        // Ties the list, viewToTop and the app bar together through StickUtil.
        StickUtil.bind(this, recyclerView, viewToTop, appBarLayout);
        collageViewModel.collageList.observe(this, taskListData -> {
            hideCommonLoading();
            // Only the first page triggers refreshLayout.finishRefresh(); later pages just append through
            // onDataLoaded.
            boolean isFirstLoad = pageIndex == 1;
            if (isFirstLoad) {
                refreshLayout.finishRefresh();
            }
            onDataLoaded(taskListData.getTotal(), isFirstLoad, taskListData.getList());
        });
        // The same observer class watches two sources, told apart by its second argument: 0 for
        // the goods share data and 1 for the share config.
        collageViewModel.shareGoods.observe(this,new CollageShareObserver(this, 0));
        shareViewModel.shareLiveData.observe(this,new CollageShareObserver(this, 1));
        loadData();
        // The failure callback clears loading the same way the list-load failures do.
        collageViewModel.loadShareInfo(commentId, (e, code, msg) -> {
            hideCommonLoading();
            finishLoading(pageIndex == 1);
        });
        // ShareCallbackAdapter is given this activity as its target, so a failure here shows the
        // server message as a toast.
        shareViewModel.fetchShare("activity_pintuan001", "packages/goods/pages/group/list/index", "",new ShareCallbackAdapter(this));
    }

    @Override
    public final <T> void onDataLoaded(int total, boolean isFirstLoad, List<T> list) {
        recyclerView.setVisibility(View.VISIBLE);
        // An empty or null first page shows the empty description and the toast "活动已过期". The base
        // onDataLoaded is skipped in that case, so the adapter's data is not replaced. Empty later
        // pages still go to the base class.
        if (isFirstLoad&&(list == null||list.size()==0)){
            emptyDescView.setVisibility(View.VISIBLE);
            showToast("活动已过期");
        }else {
            super.onDataLoaded(total, isFirstLoad, list);
        }
    }

    @Override
    public final void loadData() {
        if (firstLoad){
            showCommonLoading();
            firstLoad = false;
        }
        // "dj" loads by comment id and city id with no page index. Any other source, including
        // null, loads by shop id, comment id and pageIndex.
        if("dj".equals(goodsSource)){
            cityId = SharedPreferencesHelper.getInstance(this).getInt("mingqijia_city_id_SELECT",0);
            collageViewModel.loadDaoJiaList(commentId, cityId,(e, code, msg) -> {
                hideCommonLoading();
                // finishLoading gets true only when the failed request was for page 1.
                finishLoading(pageIndex == 1);
            });
        }else{
            collageViewModel.loadList(shopId,commentId, pageIndex,(e, code, msg) -> {
                hideCommonLoading();
                finishLoading(pageIndex == 1);
            });
        }
    }
}
