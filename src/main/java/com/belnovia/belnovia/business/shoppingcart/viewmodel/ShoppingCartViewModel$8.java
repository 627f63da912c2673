/*
 * Subscriber for order-confirmation responses from the network library, overriding both its
 * success callback, which receives an OrderConfirmBean, and its failure callback, which receives
 * the cause, an error code and a hint.
 */
package com.belnovia.belnovia.business.shoppingcart.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

class ShoppingCartViewModel$8 extends GeneralObserverSubscriber<OrderConfirmBean> {
    ShoppingCartViewModel$8() {
    }

    @Override
    public final void handleServerSuccess(OrderConfirmBean orderConfirmBean) {
        throw null;
    }

    @Override
    public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
        throw null;
    }
}
