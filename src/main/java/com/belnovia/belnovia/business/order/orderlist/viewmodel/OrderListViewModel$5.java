/*
 * Subscriber typed for PayListBean that neither stores a result nor reports an error, since both
 * callbacks end in throw null.
 */
package com.belnovia.belnovia.business.order.orderlist.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;

class OrderListViewModel$5 extends GeneralObserverSubscriber<PayListBean> {
    OrderListViewModel$5() {
    }

    // Always throws a NullPointerException.
    @Override
    public final void handleServerSuccess(PayListBean data) {
        throw null;
    }

    /**
     * Failure behaves like success: it throws instead of notifying anyone.
     */
    @Override
    public final void handleServerFailure(Throwable throwable, int code, String msg) {
        throw null;
    }
}
