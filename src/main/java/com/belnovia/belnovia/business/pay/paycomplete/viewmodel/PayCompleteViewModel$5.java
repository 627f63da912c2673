/*
 * Subscriber for a network call returning a ShoppingCartRecommendBean of recommended items.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartRecommendBean;

class PayCompleteViewModel$5 extends GeneralObserverSubscriber<ShoppingCartRecommendBean> {
    public final void handleServerSuccess(ShoppingCartRecommendBean resultParser) {
        // A null bean or a null list returns without doing anything.
        if (resultParser != null && resultParser.getList() != null) {
            throw null;
        }
    }

    /**
     * Failures are ignored, so no error is shown and no state changes.
     */
    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
    }
}
