/*
 * Subscriber for a network call returning a FreshTrackBean, with one success callback and one
 * failure callback.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.pay.paycomplete.model.FreshTrackBean;

class PayCompleteViewModel$6 extends GeneralObserverSubscriber<FreshTrackBean> {
    public final void handleServerSuccess(FreshTrackBean resultParser) {
        throw null;
    }

    /**
     * Failures are ignored, so no state changes.
     */
    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
    }
}
