/*
 * Subscriber for a bargain response whose success and failure callbacks both execute throw null.
 * Either callback therefore raises a NullPointerException when the request completes.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.model.GoodsDetailBargainBean;

class TelsaTiaViewModel$2 extends GeneralObserverSubscriber<GoodsDetailBargainBean> {
    @Override
    public final void handleServerSuccess(GoodsDetailBargainBean goodsDetailBargainBean) {
        throw null;
    }

    @Override
    public final void handleServerFailure(Throwable throwable, int code, String message) {
        throw null;
    }
}
