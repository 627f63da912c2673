package com.calverex.smart.messagepush.stock;

import kotlin.jvm.functions.Function2;

/**
 * Holds no service reference. Types 0 to 2 call static handlers on SparkStockQueryListener, and any
 * other type calls the StockServiceImpl handler. Arguments are cast to Integer and String.
 */
public final class StockKeyPairFunction implements Function2 {

    public final String key;
    public final int type;

    public StockKeyPairFunction(String key, int type) {
        this.type = type;
        this.key = key;
    }

    @Override
    public final Object invoke(Object code, Object msg) {
        int type = this.type;
        if (type == 0) {
            return SparkStockQueryListener.logSparkQueryFailure(this.key, (Integer) code, (String) msg);
        }
        if (type == 1) {
            return SparkStockQueryListener.logQueryInfoFailure(this.key, (Integer) code, (String) msg);
        }
        if (type == 2) {
            return SparkStockQueryListener.logRefreshFailure(this.key, (Integer) code, (String) msg);
        }
        return StockServiceImpl.logDeviceRefreshFailure(this.key, (Integer) code, (String) msg);
    }
}
