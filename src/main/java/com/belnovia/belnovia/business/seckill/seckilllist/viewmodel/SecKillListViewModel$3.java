/*
 * Subscriber for requests that return a NewStartBannerBean, filling in the success and failure
 * hooks of GeneralObserverSubscriber; the failure hook does nothing with the error, code or
 * message.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.newstart.model.NewStartBannerBean;

class SecKillListViewModel$3 extends GeneralObserverSubscriber<NewStartBannerBean> {
    @Override
    public void handleServerSuccess(NewStartBannerBean newStartBannerBean) {
        throw null;
    }

    @Override
    public void handleServerFailure(Throwable e, int code, String msg) {
    }
}
