/*
 * Zero-argument callback that starts one stock operation on StockServiceImpl with the captured
 * StockOptBean and StockCommonListener. The int type picks the operation, and the service call's
 * return value becomes the callback's result.
 */
package com.calverex.smart.messagepush.stock;

import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockOptBean;

import kotlin.jvm.functions.Function0;

public final class StockOptFunction implements Function0 {

    public final StockOptBean optBean;
    public final StockCommonListener listener;
    public final int type;
    public final StockServiceImpl service;

    public StockOptFunction(StockServiceImpl stockServiceImpl, StockOptBean stockOptBean, StockCommonListener stockCommonListener, int type) {
        this.type = type;
        this.service = stockServiceImpl;
        this.listener = stockCommonListener;
        this.optBean = stockOptBean;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        // 0 deletes, 1 sorts and 2 adds. Any other value, negatives included, falls through to
        // check-and-cover.
        if (type == 0) {
            return this.service.startDeleteStock(this.optBean, this.listener);
        }
        if (type == 1) {
            return this.service.startSortStock(this.optBean, this.listener);
        }
        if (type == 2) {
            return this.service.startAddStock(this.optBean, this.listener);
        }
        return this.service.startCheckAndCover(this.optBean, this.listener);
    }
}
