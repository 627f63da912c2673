/*
 * A server subscriber with no state that ignores failures and casts a successful payload to
 * CoupouInfoBean.
 */
package com.belnovia.belnovia.business.goods.goodslist.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.goods.goodslist.model.CoupouInfoBean;

class GoodListViewModel$5 extends GeneralObserverSubscriber {
    GoodListViewModel$5() {
    }

    public final void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
    }

    public final void handleServerSuccess(Object obj) {
        CoupouInfoBean bean = (CoupouInfoBean) obj;
        throw null;
    }
}
