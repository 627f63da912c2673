/*
 * Subclasses the network library's GeneralObserverSubscriber for BaseBean responses and overrides
 * both handlers. Neither returns normally, since each throws a NullPointerException on entry.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.viewmodel;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.network.GeneralObserverSubscriber;

class GasCookerViewModelSubscriber extends GeneralObserverSubscriber<BaseBean> {
    @Override
    public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
        throw null;
    }

    @Override
    public final void handleServerSuccess(BaseBean baseBean) {
        throw null;
    }
}
