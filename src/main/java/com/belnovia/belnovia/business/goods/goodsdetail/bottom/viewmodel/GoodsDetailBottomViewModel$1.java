/*
 * Server-response subscriber typed to GoodsDetailAddCartBean that overrides both the success and
 * the failure callback of GeneralObserverSubscriber; both overrides are final, so no subclass can
 * replace them.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.GoodsDetailAddCartBean;

class GoodsDetailBottomViewModel$1 extends GeneralObserverSubscriber<GoodsDetailAddCartBean> {

    @Override
    public final void handleServerSuccess(GoodsDetailAddCartBean data) {
        throw null;
    }

    @Override
    public final void handleServerFailure(Throwable throwable, int commonCode, String errorMsg) {
        throw null;
    }
}
