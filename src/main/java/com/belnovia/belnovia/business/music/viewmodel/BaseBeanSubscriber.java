/*
 * Observer for requests whose reply is a BaseBean; the success and failure callbacks are both
 * empty, so the result and any error are dropped.
 */
package com.belnovia.belnovia.business.music.viewmodel;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.network.GeneralObserverSubscriber;

class BaseBeanSubscriber extends GeneralObserverSubscriber<BaseBean> {

    @Override
    public void handleServerSuccess(BaseBean data) {
    }

    @Override
    public void handleServerFailure(Throwable t, int code, String msg) {
    }
}
