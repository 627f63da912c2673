/*
 * Subscriber for a stock-by-region response whose success and failure callbacks both execute throw
 * null. Any result delivered to it raises a NullPointerException.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.StockByRegionBean;

class TelsaTiaViewModel$3 extends GeneralObserverSubscriber<StockByRegionBean> {
    @Override
    public final void handleServerSuccess(StockByRegionBean stockByRegionBean) {
        throw null;
    }

    @Override
    public final void handleServerFailure(Throwable throwable, int code, String message) {
        throw null;
    }
}
