/*
 * Subscriber for a network call whose result is a LotteryAwardListBean; GeneralObserverSubscriber
 * routes the server response to one of the two callbacks below.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryAwardListBean;

class PayCompleteViewModel$1 extends GeneralObserverSubscriber<LotteryAwardListBean> {
    public final void handleServerSuccess(LotteryAwardListBean resultParser) {
        throw null;
    }

    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
        throw null;
    }
}
