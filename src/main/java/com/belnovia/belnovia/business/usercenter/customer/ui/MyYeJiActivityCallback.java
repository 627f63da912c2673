/*
 * Serves MyYeJiActivity as time-change listener, failure observer and load-more listener, with
 * each instance tagged by the mode of the request it was created for. A time change reloads the
 * totals and then the customer list or the order list, picked by the type in the shared
 * CustomerRequestDataHandler form. Load-more raises that form's page and fetches the next batch.
 * When an order load-more fails, the page is set back so it stays in step with the data shown.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnovia.belnovia.business.usercenter.customer.model.ReqCustomerListForm;

/**
 * Mode selects the behaviour. Modes 3 and 4 are list requests whose failure only hides loading.
 * Mode 6 is an order load-more request whose failure also steps the page back.
 * Any other mode, including totals (5), shows the error and finishes the activity.
 */
public final class MyYeJiActivityCallback implements CustomerRequestDataHandler.ICustomerTimeChangeListener, BaseViewModel.IServerFailureObserver, OnLoadMoreListener {

    public final int mode;
    public final MyYeJiActivity activity;

    public MyYeJiActivityCallback(MyYeJiActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(ReqCustomerListForm form) {
        activity.showCommonLoading();
        // firstLoad is cleared so that the totals observer in MyYeJiObserver does not start its
        // own customer refresh, because this method calls refreshCustomers itself.
        activity.firstLoad = false;
        activity.viewModel.loadCustomerTotal(new MyYeJiActivityCallback(activity, 5));
        if (form.getType() == 0) {//当前客户
            if (activity.customerListAdapter != null) {
                activity.customerListAdapter.q.clear();
            }
            activity.refreshCustomers();
        } else {//当前为订单
            if (activity.customerOrderListAdapter != null) {
                activity.customerOrderListAdapter.q.clear();
            }
            // Uses mode 3 rather than 6: the page was not advanced here, so a failure must not
            // step it back.
            activity.viewModel.loadCustomerOrderList(new MyYeJiActivityCallback(activity, 3));
        }
    }

    @Override
    public void onFailure2(Throwable throwable, int errorCode, String errorMsg) {
        switch (mode) {
            default: {
                activity.hideCommonLoading();
                activity.showToast(errorMsg);
                activity.finish();
                break;
            }
            case 3:
            case 4: {
                activity.hideCommonLoading();
                break;
            }
            case 6: {
                activity.hideCommonLoading();
                // Example: load-more raised the page from 2 to 3; if page 3 fails, the page drops
                // back to 2, and the next load-more asks for page 3 again.
                CustomerRequestDataHandler.getInstance().requestForm.setPage(CustomerRequestDataHandler.getInstance().requestForm.getPage() - 1);
                break;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        CustomerRequestDataHandler.getInstance().requestForm.setPage(CustomerRequestDataHandler.getInstance().requestForm.getPage() + 1);
        if (CustomerRequestDataHandler.getInstance().requestForm.getType() == 0) {//当前客户
            activity.refreshCustomers();
        } else {//当前订单
            // Mode 6 ties a failure of this request to the page rollback in onFailure2.
            activity.viewModel.loadCustomerOrderList(new MyYeJiActivityCallback(activity, 6));
        }
    }
}
