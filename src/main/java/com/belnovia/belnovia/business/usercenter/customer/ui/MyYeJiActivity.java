package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.FragmentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerListAdapter;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerOrderListAdapter;
import com.belnovia.belnovia.business.usercenter.customer.viewmodel.CustomerManagementViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityAboutCustomerManagementBinding;

/**
 * @描述: 我的业绩. The distributor's gold (commission) over a chosen time range, with the customers
 * and the orders that brought it, one tab each. Tapping an order shows it in a dialog.
 */
@Route(path = "/view/myPerformance")
public class MyYeJiActivity extends AppBaseActivity<AppActivityAboutCustomerManagementBinding> {

    /** Hears a tap on an order row. */
    public interface MyYeJiOrderItemClickListener extends CustomerOrderListAdapter.OnLookListener {
    }

    /** Until the first time change, the totals' arrival also loads the customer list. */
    public boolean firstLoad = true;

    public CustomerManagementChangeTimeFragment changeTimeFragment;
    public CustomerManagementTabFragment tabFragment;
    public CustomerListAdapter customerListAdapter;
    public CustomerOrderListAdapter customerOrderListAdapter;
    /** The order dialog last opened from the list. */
    public CustomerManagementOrderDialog dialog;

    public CustomerManagementViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_about_my_customer;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_mine_performance;
    }

    @Override
    public AppActivityAboutCustomerManagementBinding createBinding() {
        // The same page as the customer list: each required child is looked up in turn, and the
        // first one the layout lacks is named in the exception.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_about_my_customer, null, false);
        int missingId = R.id.fl_app_customer_year_container;
        FrameLayout contentFrame = ViewBindings.findChildViewById(view, missingId);
        if (contentFrame != null) {
            missingId = R.id.gold_count;
            TextView titleText = ViewBindings.findChildViewById(view, missingId);
            if (titleText != null) {
                missingId = R.id.list_empty;
                RelativeLayout emptyLayout = ViewBindings.findChildViewById(view, missingId);
                if (emptyLayout != null) {
                    missingId = R.id.list_item;
                    RecyclerView customerList = ViewBindings.findChildViewById(view, missingId);
                    if (customerList != null) {
                        missingId = R.id.srl;
                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, missingId);
                        if (refreshLayout != null) {
                            missingId = R.id.tb;
                            FrameLayout bottomFrame = ViewBindings.findChildViewById(view, missingId);
                            if (bottomFrame != null) {
                                missingId = R.id.tv_total_coin_amount_yuan;
                                AppCompatTextView actionText = ViewBindings.findChildViewById(view, missingId);
                                if (actionText != null) {
                                    // The root must be a CoordinatorLayout; it is both the root and the
                                    // main layout.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    return new AppActivityAboutCustomerManagementBinding(rootLayout, contentFrame, titleText,
                                            emptyLayout, customerList, rootLayout, refreshLayout, bottomFrame, actionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * viewModel is assigned before anything observes it or loads through it. The totals come
     * first; their observer then asks for the customer list.
     */
    @Override
    public void reloadData() {
        viewModel = new ViewModelProvider(this).get(CustomerManagementViewModel.class);
        // One observer class serves the three streams: 0 totals, 1 customers, 2 orders.
        viewModel.totalLiveData.observe(this, new MyYeJiObserver(this, 0));
        viewModel.customerListLiveData.observe(this, new MyYeJiObserver(this, 1));
        viewModel.orderListLiveData.observe(this, new MyYeJiObserver(this, 2));
        // The page shows once the totals have arrived.
        binding.rootLayout.setVisibility(View.INVISIBLE);
        changeTimeFragment = new CustomerManagementChangeTimeFragment();
        FragmentUtils.addFragment(getSupportFragmentManager(), changeTimeFragment, R.id.fl_app_customer_year_container);
        tabFragment = new CustomerManagementTabFragment();
        FragmentUtils.addFragment(getSupportFragmentManager(), tabFragment, R.id.tb);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.B = false;
        refreshLayout.setOnLoadMoreListener(new MyYeJiActivityCallback(this, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.customerList.setLayoutManager(linearLayoutManager);
        showCommonLoading();
        CustomerRequestDataHandler.getInstance().timeChangeListener = new MyYeJiActivityCallback(this, 1);
        viewModel.loadCustomerTotal(new MyYeJiActivityCallback(this, 2));
    }

    /**
     * 请求我的客户列表. A failure only hides the loading view (mode 4).
     */
    public void refreshCustomers() {
        viewModel.loadCustomerList(new MyYeJiActivityCallback(this, 4));
    }

    /**
     * The order dialog's look action: the order number is copied, to be looked up with the
     * customer.
     */
    public void onLook(CustomerOrderListBean.OrderInfo order) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && order != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("order_no", order.getOslSeq()));
            showToast(getString(R.string.customer_management_order_no_copied));
        }
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        // Drops the singleton, and with it the timeChangeListener that points at this activity.
        if (CustomerRequestDataHandler.instance != null) {
            CustomerRequestDataHandler.instance = null;
        }
    }
}
