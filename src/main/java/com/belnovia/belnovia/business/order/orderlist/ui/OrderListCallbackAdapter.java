package com.belnovia.belnovia.business.order.orderlist.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

/**
 * The type of target depends on the method called. onResult expects a PosterShareCallback, and
 * onFailure2 expects an OrderListActivity.
 */
public final class OrderListCallbackAdapter
        implements ShareResultListener, BaseViewModel.IServerFailureObserver {

    public final Object target;


    public OrderListCallbackAdapter(Object target) {
        this.target = target;
    }


    @Override
    public void onResult(int i, String s) {
        ((PosterShareCallback) target).fragment.showToast(s);
    }


    @Override
    public void onFailure2(Throwable throwable, int i, String s) {
        ((OrderListActivity) target).showToast(s);
    }
}
