/*
 * Subscriber for a network call returning a PayCouponsBean, with one success callback and one
 * failure callback.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayCouponsBean;

class PayCompleteViewModel$7 extends GeneralObserverSubscriber<PayCouponsBean> {
    public final void handleServerSuccess(PayCouponsBean resultParser) {
        throw null;
    }

    /**
     * Failures are ignored, so no state changes.
     */
    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
    }
}
