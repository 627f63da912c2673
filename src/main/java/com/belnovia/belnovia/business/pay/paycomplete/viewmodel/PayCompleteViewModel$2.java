/*
 * Subscriber for a network call returning a LuckyBean; GeneralObserverSubscriber routes the server
 * response to the success callback or the failure callback below.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.pay.paycomplete.model.LuckyBean;

class PayCompleteViewModel$2 extends GeneralObserverSubscriber<LuckyBean> {
    public final void handleServerSuccess(LuckyBean resultParser) {
        throw null;
    }

    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
        throw null;
    }
}
