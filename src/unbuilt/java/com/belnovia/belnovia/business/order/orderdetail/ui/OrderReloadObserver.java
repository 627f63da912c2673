/*
 * Shows a failed request from an OrderDetailActivity$19 as a toast. On completion it reloads the
 * order detail through the same activity and posts no events.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class OrderReloadObserver implements BaseViewModel.IServerFailureObserver, BaseViewModel.IServerCompleteObserver {

    public final OrderDetailActivity$19 host;

    public OrderReloadObserver(OrderDetailActivity$19 host) {
        this.host = host;
    }

    @Override
    public void onFailure2(Throwable e, int code, String msg) {
        host.activity.showToast(msg);
    }

    @Override
    public void onComplete() {
        host.activity.loadOrderDetail();
    }


}
