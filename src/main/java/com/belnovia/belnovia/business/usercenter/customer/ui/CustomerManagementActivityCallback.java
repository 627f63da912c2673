/*
 * Reacts to events on CustomerManagementActivity: a time-filter change, a server failure and a
 * load-more gesture. The mode field tells each instance which request it stands for. A time change
 * reloads the totals and then either the customer list or the order list, chosen by the type in
 * the shared CustomerRequestDataHandler request form. Load-more advances that form's page before
 * asking for the next batch.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnovia.belnovia.business.usercenter.customer.model.ReqCustomerListForm;

public final class CustomerManagementActivityCallback implements BaseViewModel.IServerFailureObserver, CustomerRequestDataHandler.ICustomerTimeChangeListener, OnLoadMoreListener {

    public final CustomerManagementActivity activity;
    public final int mode;

    public CustomerManagementActivityCallback(CustomerManagementActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTimeChanged(ReqCustomerListForm form) {
        //时间改变后回调
        activity.showCommonLoading();
        activity.firstLoad = false;
        // Mode 5 sends a totals failure to the default branch, which toasts the message and
        // finishes the activity.
        activity.viewModel.loadCustomerTotal(new CustomerManagementActivityCallback(activity, 5));
        //刷新接口
        if (form.getType() == 0) {
            if (activity.customerListAdapter != null) {
                activity.customerListAdapter.q.clear();
            }
            activity.refreshCustomers();
        } else {
            if (activity.customerOrderListAdapter != null) {
                activity.customerOrderListAdapter.q.clear();
            }
            activity.viewModel.loadCustomerOrderList(new CustomerManagementActivityCallback(activity, 4));
        }
    }

    @Override
    public void onFailure2(Throwable throwable, int errorCode, String errorMsg) {
        // Modes 3 and 4 are list loads and only hide loading, so the screen stays open; every
        // other mode, such as 5 for totals, reports the message and closes the activity.
        switch (mode) {
            case 3:
            case 4: {
                activity.hideCommonLoading();
                break;
            }
            default: {
                activity.hideCommonLoading();
                activity.showToast(errorMsg);
                activity.finish();
                break;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request reads the shared form, so the next call asks for
        // the following page, e.g. page 2 after page 1.
        CustomerRequestDataHandler.getInstance().requestForm.setPage(CustomerRequestDataHandler.getInstance().requestForm.getPage() + 1);
        //刷新接口
        if (CustomerRequestDataHandler.getInstance().requestForm.getType() == 0) {
            activity.refreshCustomers();
        } else {
            activity.viewModel.loadCustomerOrderList(new CustomerManagementActivityCallback(activity, 4));
        }
    }
}
