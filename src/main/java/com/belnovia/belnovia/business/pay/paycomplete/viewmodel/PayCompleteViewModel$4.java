/*
 * Subscriber for a network call returning an ActivityBannerBean, with one success callback and one
 * failure callback.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.pay.paycomplete.model.ActivityBannerBean;

class PayCompleteViewModel$4 extends GeneralObserverSubscriber<ActivityBannerBean> {
    public final void handleServerSuccess(ActivityBannerBean resultParser) {
        throw null;
    }

    /**
     * Failures are ignored, so no error is reported and no state changes.
     */
    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
    }
}
