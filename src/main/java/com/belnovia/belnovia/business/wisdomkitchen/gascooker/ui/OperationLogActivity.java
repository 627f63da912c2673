/*
 * Lists the operation log of one device, with pull-to-refresh and page-by-page loading. reloadData
 * wires the views and listeners, observes the view model's operationLog result, sets a title from
 * the device type and loads the first page. Refresh resets page to 1, and load-more raises page
 * only while logList holds fewer than totalCount entries. loadData shows the common loading
 * indicator and asks SmartKitchenViewModel for the current page of pageSize entries.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.OperationLogBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.setting.holder.OperationLogListAdater;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 操作日志页面
 */
@Route(path = "/view/wisdomOperationLog")
public class OperationLogActivity extends AppBaseActivity {
    /**
     * _deivceID and _type are the route extra names; type must arrive non-null, since reloadData
     * calls type.equals on it.
     */
    @Autowired(name = "_deivceID")
    public String deviceId;
    @Autowired(name = "_type")
    public String type;//设备型号
    public static final int DEFAULT_VALUE = 0;
    public SmartKitchenViewModel kitchenViewModel;
    public RecyclerView recyclerView;
    public TextView titleText;
    public SmartRefreshLayout refreshLayout;
    public OperationLogListAdater adapter;
    /**
     * Passed to the adapter in reloadData; its size is what load-more compares with totalCount.
     */
    public ArrayList<OperationLogBean.OperationLogListBean> logList = new ArrayList<>();//操作日志列表
    public int page = 1;
    public int pageSize = 20;//默认单页20个
    /**
     * Starts at 0; while it stays 0, any load-more finds 0 < 0 false and ends with no more data.
     */
    public int totalCount = 0;
    public LinearLayout emptyLayout;

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final void reloadData() {
        //返回
        IconFontTextView iconFontTextView = findViewById(R.id.tv_left_back_icon);
        // The back icon and the empty view share OperationLogClickListener, told apart by the
        // numbers 0 and 1.
        iconFontTextView.setOnClickListener(new OperationLogClickListener(this, 0));
        emptyLayout = findViewById(R.id.ll_new_classification_empty_block);
        titleText = findViewById(R.id.tv_operation_log_device);
        refreshLayout = findViewById(R.id.refresh_operation_log);
        recyclerView = findViewById(R.id.rv_operation_log);
        adapter = new OperationLogListAdater(logList);
        recyclerView.setAdapter(adapter);

        emptyLayout.setOnClickListener(new OperationLogClickListener(this, 1));
        // Stored in field W, this listener restarts at page 1 and turns load-more back on after an
        // earlier no-more-data state.
        refreshLayout.W = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadData();
                OperationLogActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        };
        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                int count = logList.size();
                // Worked example: with totalCount 45 and 40 rows loaded, page goes up and the next
                // page loads; with 45 rows loaded, the layout is marked as having no more data and
                // page stays the same.
                if (count < totalCount) {
                    page++;
                    loadData();
                } else {
                    OperationLogActivity.this.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        kitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        // Results come back through a ResultObserver built with this activity and the number 25.
        kitchenViewModel.operationLog.observe(this, new ResultObserver(this, 25));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Codes 75, 74, and 73 or 76 pick the water heater, range hood or gas appliance title; any
        // other code keeps the layout's own text.
        if (type.equals("75")){
            titleText.setText("热水器操作日志");
        }else if (type.equals("74")){
            titleText.setText("油烟机操作日志");
        }else if (type.equals("73") || type.equals("76")){
            titleText.setText("燃气具操作日志");
        }
        loadData();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_household_operation_log;
    }

    public final void loadData() {
        // Sends the current page and pageSize, with this activity wrapped in
        // MultiCallbackDispatcher 23; refresh and load-more must set page before they call this.
        showCommonLoading();
        kitchenViewModel.getOperationLog(deviceId, page, pageSize, new MultiCallbackDispatcher(this, 23));
    }
}
