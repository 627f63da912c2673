package com.calverex.smart.messagepush.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockIsSyncBean;
import com.calverex.smart.messagepush.api.bean.StockOptBean;
import com.calverex.smart.messagepush.api.bean.StockSyncCallback;

/**
 * Keeps a wearable's watch list of stocks in step with the app: adds, deletes, sorts and fully
 * re-syncs the device's list over Bluetooth. Each operation reports to its listener and to every
 * registered StockSyncCallback; one operation per device runs at a time.
 */
public abstract class StockService extends MicroService {

    /** Must run before any other call. */
    public abstract void init();

    public abstract void addStockSyncCallback(StockSyncCallback stockSyncCallback);

    public abstract void removeStockSyncCallback(StockSyncCallback stockSyncCallback);

    public abstract void addStock(StockOptBean stockOptBean, StockCommonListener stockCommonListener) throws InterruptedException;

    public abstract void deleteStock(StockOptBean stockOptBean, StockCommonListener stockCommonListener) throws InterruptedException;

    public abstract void sortStock(StockOptBean stockOptBean, StockCommonListener stockCommonListener) throws InterruptedException;

    /** Compares the device's list with stockOptBean.stocks and writes the whole list when they differ. */
    public abstract void checkAndCover(StockOptBean stockOptBean, StockCommonListener stockCommonListener) throws InterruptedException;

    /** Whether an operation for the device is in flight. */
    public abstract boolean isSync(StockIsSyncBean stockIsSyncBean);
}
