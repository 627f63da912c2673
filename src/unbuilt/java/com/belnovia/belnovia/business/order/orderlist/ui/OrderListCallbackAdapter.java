package com.belnovia.belnovia.business.order.orderlist.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

/**
 * The type of target depends on the method called. onResult expects a SharePosterCallback, and
 * onServerFailure expects an OrderListActivity.
 */
public final class OrderListCallbackAdapter
        implements ShareResultListener, BaseViewModel.IServerFailureObserver {

    public final Object target;


    public OrderListCallbackAdapter(Object target) {
        this.target = target;
    }


    @Override
    public void onResult(int i, String s) {
        ((OrderListFragment.SharePosterCallback) target).fragment.showToast(s);
    }


    @Override
    public void onServerFailure(Throwable throwable, int i, String s) {
        ((OrderListActivity) target).showToast(s);
    }
}
