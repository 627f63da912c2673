/*
 * Wraps one stock operation as an IProxyOptAction, so that the caller decides when it runs by
 * invoking onProxyOptAction. The action then calls the matching StockServiceImpl method with the
 * captured StockOptBean and StockCommonListener.
 */
package com.calverex.smart.messagepush.stock;

import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockOptBean;

public final class StockOptProxy implements IProxyOptAction {

    public final StockOptBean optBean;
    public final StockCommonListener listener;
    public final int type;
    public final StockServiceImpl service;

    public StockOptProxy(StockServiceImpl stockServiceImpl, StockOptBean stockOptBean, StockCommonListener stockCommonListener, int type) {
        this.type = type;
        this.service = stockServiceImpl;
        this.listener = stockCommonListener;
        this.optBean = stockOptBean;
    }

    @Override
    public final void onProxyOptAction() throws InterruptedException {
        int type = this.type;
        if (type == 0) {
            this.service.deleteStockAction(this.optBean, this.listener);
        } else if (type == 1) {
            this.service.sortStockAction(this.optBean, this.listener);
        } else if (type == 2) {
            this.service.addStockAction(this.optBean, this.listener);
        } else {
            this.service.queryCheckAndCoverInfo(this.optBean, this.listener);
        }
    }
}
