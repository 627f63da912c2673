/*
 * Subscriber for pay-list responses, typed to PayListBean through GeneralObserverSubscriber; it is
 * package-private, so only classes in this viewmodel package can use it.
 */
package com.belnovia.belnovia.business.order.orderdetail.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;

/**
 * 支付列表订阅者
 */
class PayListSubscriber extends GeneralObserverSubscriber<PayListBean> {

    @Override
    public void handleServerSuccess(PayListBean result) {
        throw null;
    }

    @Override
    public void handleServerFailure(Throwable e, int failureCode, String failureMsg) {
        throw null;
    }
}
