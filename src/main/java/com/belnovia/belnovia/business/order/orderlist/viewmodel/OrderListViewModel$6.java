/*
 * Subscriber typed for BaseBean that keeps no data and notifies no observer; each of its two
 * callbacks just throws.
 */
package com.belnovia.belnovia.business.order.orderlist.viewmodel;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.network.GeneralObserverSubscriber;

class OrderListViewModel$6 extends GeneralObserverSubscriber<BaseBean> {
    OrderListViewModel$6() {
    }

    // Always throws a NullPointerException.
    @Override
    public final void handleServerSuccess(BaseBean data) {
        throw null;
    }

    /**
     * The failure path throws the same NullPointerException as success.
     */
    @Override
    public final void handleServerFailure(Throwable throwable, int code, String msg) {
        throw null;
    }
}
