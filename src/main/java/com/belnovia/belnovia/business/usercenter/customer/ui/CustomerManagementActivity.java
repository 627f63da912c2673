/*
 * Runs the my-customers screen, reachable through the route /view/customerManagement. reloadData
 * wires the screen in order. It obtains the view model and attaches one observer to each of its
 * three LiveData. It adds two fragments into containers it then hides, sets up load-more on the
 * refresh layout and gives the list a layout manager. Finally it shows loading, registers a
 * time-change listener on the CustomerRequestDataHandler singleton and requests the totals.
 * refreshCustomers fetches the customer list, and onDestroy clears the singleton. Its public
 * fields are shared with helper classes; the no-commission click listener, for one, creates and
 * keeps the popupWindow here.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.FragmentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerListAdapter;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerOrderListAdapter;
import com.belnovia.belnovia.business.usercenter.customer.viewmodel.CustomerManagementViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityAboutMyCustomerBinding;

/**
 * @描述:我的客户
 */
@Route(path = "/view/customerManagement")
public class CustomerManagementActivity extends AppBaseActivity<AppActivityAboutMyCustomerBinding> {

    public static final int DEFAULT_TAB = 0;
    public boolean firstLoad = true;

    public CustomerManagementChangeTimeFragment changeTimeFragment;
    public CustomerManagementFragment managementFragment;
    public CustomerListAdapter customerListAdapter;
    public CustomerOrderListAdapter customerOrderListAdapter;
    public PopupWindow popupWindow;

    public CustomerManagementViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_about_my_customer;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_my_customer;
    }

    /**
     * Inflates the layout without a parent and checks each required child view in turn. missingId
     * is updated before every lookup, so the exception names the first view that is absent; for
     * example, if srl is missing, missingId was last set to R.id.srl and the error names that
     * resource.
     */
    @Override
    public AppActivityAboutMyCustomerBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_about_my_customer, null, false);
        int missingId = R.id.fl_app_customer_year_container;
        FrameLayout yearContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_app_customer_year_container);
        if (yearContainer != null) {
            missingId = R.id.gold_count;
            TextView goldCount = (TextView) ViewBindings.findChildViewById(view, R.id.gold_count);
            if (goldCount != null) {
                missingId = R.id.gold_title;
                // gold_title, image_view and ll_customer_count are only checked for presence and
                // are not passed to the binding.
                if ((TextView) ViewBindings.findChildViewById(view, R.id.gold_title) != null) {
                    missingId = R.id.image_view;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.image_view) != null) {
                        missingId = R.id.list_empty;
                        RelativeLayout listEmpty = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.list_empty);
                        if (listEmpty != null) {
                            missingId = R.id.list_item;
                            RecyclerView listItem = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_item);
                            if (listItem != null) {
                                missingId = R.id.ll_customer_count;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_customer_count) != null) {
                                    // The inflated root is cast to CoordinatorLayout, so the
                                    // layout's root must be one, or this throws ClassCastException
                                    // instead of the missing-view error.
                                    CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                    missingId = R.id.srl;
                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view,
                                            R.id.srl);
                                    if (refreshLayout != null) {
                                        missingId = R.id.tb;
                                        FrameLayout tbContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                                R.id.tb);
                                        if (tbContainer != null) {
                                            missingId = R.id.tv_total_coin_amount_yuan;
                                            AppCompatTextView totalCoinAmount = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_total_coin_amount_yuan);
                                            if (totalCoinAmount != null) {
                                                return new AppActivityAboutMyCustomerBinding(rootLayout, yearContainer, goldCount,
                                                        listEmpty, listItem, rootLayout, refreshLayout, tbContainer, totalCoinAmount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void reloadData() {
        //provider
        viewModel = new ViewModelProvider(this).get(CustomerManagementViewModel.class);
        //观察者
        viewModel.totalLiveData.observe(this, new CustomerManagementLiveDataObserver(this, 0));
        // The three observers are attached right after the view model is obtained and before any
        // request starts, so the first results already have a listener.
        viewModel.customerListLiveData.observe(this, new CustomerManagementLiveDataObserver(this, 1));
        viewModel.orderListLiveData.observe(this, new CustomerManagementLiveDataObserver(this, 2));
        //view
        binding.flAppCustomerYearContainer.setVisibility(View.GONE);
        // The time-switch fragment goes into the year container, which was just set GONE, so it
        // stays invisible until that container is shown again.
        changeTimeFragment = new CustomerManagementChangeTimeFragment();
        FragmentUtils.addFragment(getSupportFragmentManager(), changeTimeFragment, R.id.fl_app_customer_year_container);
        managementFragment = new CustomerManagementFragment();
        // The management fragment is added into tb, and tb is then hidden the same way.
        FragmentUtils.addFragment(getSupportFragmentManager(), managementFragment, R.id.tb);
        findViewById(R.id.tb).setVisibility(View.GONE);
        SmartRefreshLayout refreshLayout = binding.srl;
        refreshLayout.B = false;
        // Load-more events go to a CustomerManagementActivityCallback that holds this activity.
        refreshLayout.setOnLoadMoreListener(new CustomerManagementActivityCallback(this, 0));
        //list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The list gets a vertical LinearLayoutManager; no adapter is set in this method.
        binding.listItem.setLayoutManager(linearLayoutManager);
        // Loading is shown first. The time-change listener is then placed on the
        // CustomerRequestDataHandler singleton before the totals request starts, so time changes
        // reported through that handler reach this activity from then on.
        showCommonLoading();
        //设置时间切换监听
        CustomerRequestDataHandler.getInstance().timeChangeListener =
                new CustomerManagementActivityCallback(this, 1);
        //加载用户数据
        viewModel.loadCustomerTotal(new CustomerManagementActivityCallback(this, 2));
    }

    /**
     * 请求我的客户列表
     */
    public void refreshCustomers() {
        // Starts a new list request with its own callback each time; no paging or time values are
        // passed here.
        viewModel.loadCustomerList(new CustomerManagementActivityCallback(this, 3));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static instance drops the handler when the screen is destroyed, and with it
        // the time-change listener that refers to this activity.
        if (CustomerRequestDataHandler.instance != null) {
            CustomerRequestDataHandler.instance = null;
        }
    }

}
