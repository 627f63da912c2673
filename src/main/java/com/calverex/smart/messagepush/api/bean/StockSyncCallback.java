package com.calverex.smart.messagepush.api.bean;

/** Told the outcome of every stock operation, whoever started it. */
public interface StockSyncCallback {
    void onStockSyncCallback(StockSyncDataBean stockSyncDataBean);
}
