/*
 * Zero-argument callback that runs a StockServiceImpl timeout handler for the captured key and
 * returns that handler's result.
 */
package com.calverex.smart.messagepush.stock;

import kotlin.jvm.functions.Function0;

public final class StockKeyFunction implements Function0 {

    public final String key;
    public final int type;
    public final StockServiceImpl service;

    public StockKeyFunction(StockServiceImpl stockServiceImpl, String str, int type) {
        this.type = type;
        this.service = stockServiceImpl;
        this.key = str;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        // Type 0 selects the query timeout and every other value the device timeout.
        if (type == 0) {
            return this.service.setTimeoutForQuery(this.key);
        }
        return this.service.setTimeoutForDevice(this.key);
    }
}
