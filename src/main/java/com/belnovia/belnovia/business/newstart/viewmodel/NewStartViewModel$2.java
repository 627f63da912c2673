/*
 * Subscriber for a NewStartBannerBean response, built on the networking library's
 * GeneralObserverSubscriber, with one handler for server success and one for server failure.
 */
package com.belnovia.belnovia.business.newstart.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.newstart.model.NewStartBannerBean;

class NewStartViewModel$2 extends GeneralObserverSubscriber<NewStartBannerBean> {

    @Override
    public void handleServerSuccess(NewStartBannerBean data) {
        throw null;
    }

    @Override
    public void handleServerFailure(Throwable throwable, int code, String errorMessage) {
    }
}
