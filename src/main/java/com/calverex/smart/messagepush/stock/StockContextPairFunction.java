/*
 * Adapts a callback taking an error code and a message to a StockServiceImpl failure handler
 * chosen by type, passing the captured key and StockOptContext along with the two arguments.
 */
package com.calverex.smart.messagepush.stock;

import kotlin.jvm.functions.Function2;

public final class StockContextPairFunction implements Function2 {

    public final String key;
    public final StockOptContext optContext;
    public final int type;
    public final StockServiceImpl service;

    public StockContextPairFunction(StockServiceImpl stockServiceImpl, String key, StockOptContext stockOptContext, int type) {
        this.type = type;
        this.service = stockServiceImpl;
        this.key = key;
        this.optContext = stockOptContext;
    }

    @Override
    public final Object invoke(Object code, Object msg) {
        int type = this.type;
        // Type 0 reports a query-info failure and any other value a sync-query failure. Arguments
        // that are not an Integer and a String throw ClassCastException.
        if (type == 0) {
            return this.service.postQueryInfoFailure(this.key, this.optContext, (Integer) code, (String) msg);
        }
        return this.service.postSyncQueryFailure(this.key, this.optContext, (Integer) code, (String) msg);
    }
}
