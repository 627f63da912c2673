/*
 * Screen showing tracking details for one package. reloadData binds the header views and an
 * OrderLogisticsDetailAdapter, observes the view model's detailLiveData, shows the loading state
 * and then starts one of two requests: by express number when getByExpressNo is true, otherwise by
 * osl_seq and package number. Callers opening this route must supply the extras that the chosen
 * path reads.
 */
package com.belnovia.belnovia.business.order.logistics.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailForm;
import com.belnovia.belnovia.business.order.logistics.viewmodel.OrderLogisticsViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import app.order.logistics.LogisticsDetailFailureObserver;

/**
 * @Description 物流详情
 */
@Route(path = "/view/logisticsDetail")
public class OrderLogisticsDetailActivity extends AppBaseActivity {
    @Autowired(name = "logistics_ono")
    public String ono;
    @Autowired(name = "logistics_osl_seq")
    public String oslSeq;
    @Autowired(name = "logistics_package_no")
    public String packageNo;
    /**
     * Defaults to false, so the package path runs unless the caller passes true under
     * get_by_express_no.
     */
    @Autowired(name = "get_by_express_no")
    public boolean getByExpressNo = false;
    /**
     * Read only when getByExpressNo is true.
     */
    @Autowired(name = "express_no")
    public String expressNo;
    @Autowired(name = "consignee")
    public OrderLogisticsDetailBean.ConsigneeBean consignee;
    @Autowired(name = "logistics_user_id")
    public String userId;

    public OrderLogisticsViewModel viewModel;

    public TextView statusView;
    public TextView descView;
    public TextView fastMailView;

    public TextView addressView;
    public RecyclerView recyclerView;
    public OrderLogisticsDetailAdapter adapter;

    public LinearLayout rootLayout;
    public LinearLayout noDataLayout;
    public String pendingId;

    @Override
    public final void reloadData() {
        // viewModel实例化
        viewModel = new ViewModelProvider(this).get(OrderLogisticsViewModel.class);
        statusView = findViewById(R.id.tv_app_order_logistics_item_status);
        descView = findViewById(R.id.tv_app_order_logistics_item_dec);
        fastMailView = findViewById(R.id.tv_app_order_logistics_item_fast_mail);
        findViewById(R.id.tv_app_order_logistics_item_copy).setOnClickListener(new ActionClickListener(this, 2));
        addressView = findViewById(R.id.tv_app_order_logistics_detail_address);
        recyclerView = findViewById(R.id.rv_app_logistics_deatil_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderLogisticsDetailAdapter(this);
        recyclerView.setAdapter(adapter);

        rootLayout = findViewById(R.id.ll_app_logistics_root);
        noDataLayout = findViewById(R.id.ll_app_logistics_no_data);
        // Registered before either request starts, so the observer is attached when the view model
        // publishes the detail.
        observeData();

        showCommonLoading();
        // Example: get_by_express_no=true with express_no set loads by that number alone and
        // ignores oslSeq and packageNo; with the flag absent the form path runs and expressNo is
        // ignored.
        if (getByExpressNo) {
            // Each path passes its own LogisticsDetailFailureObserver instance, distinguished by
            // the second argument.
            viewModel.loadExpressInfo(expressNo, new LogisticsDetailFailureObserver(this, 0));
        } else {
            OrderLogisticsDetailForm detailForm = new OrderLogisticsDetailForm();
            detailForm.setOslSeq(oslSeq);
            detailForm.setPackageNo(packageNo);
            // An empty or missing userId leaves the form's userId null.
            if (!TextUtils.isEmpty(userId)) {
                detailForm.setUserId(userId);
            }
            viewModel.loadDetail(detailForm, new LogisticsDetailFailureObserver(this, 1));
        }
    }

    private void observeData() {
        viewModel.detailLiveData.observe(this, new com.calverex.smart.activator.activation.ui.activity.ForwardingObserver(this, 22));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_order_logistics_detail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_logistics_detail;
    }
}
