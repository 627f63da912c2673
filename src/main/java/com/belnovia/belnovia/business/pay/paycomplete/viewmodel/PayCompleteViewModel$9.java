/*
 * Subscriber for a network call returning a GuessCouponBean, with one success callback and one
 * failure callback.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.pay.paycomplete.model.GuessCouponBean;

class PayCompleteViewModel$9 extends GeneralObserverSubscriber<GuessCouponBean> {
    public final void handleServerSuccess(GuessCouponBean resultParser) {
        throw null;
    }

    /**
     * Failures are ignored, so no state changes.
     */
    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
    }
}
