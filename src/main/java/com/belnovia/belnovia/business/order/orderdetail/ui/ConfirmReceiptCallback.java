package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Result of "confirm receipt": a failure shows the server's message; either way loading ends and
 * the order is loaded again, so the page shows its new state.
 */
public final class ConfirmReceiptCallback implements BaseViewModel.IServerFailureObserver, BaseViewModel.IServerCompleteObserver {

    public final OrderDetailActivity activity;

    public ConfirmReceiptCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure2(Throwable e, int code, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onComplete() {
        activity.hideCommonLoading();
        activity.loadOrderDetail();
    }
}
