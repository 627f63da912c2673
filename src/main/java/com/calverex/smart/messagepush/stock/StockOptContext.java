package com.calverex.smart.messagepush.stock;

import com.calverex.smart.messagepush.api.bean.StockBean;
import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockSyncType;

import java.util.List;

/**
 * The operation a device's next reply belongs to: its kind, who to tell (may be null), and the
 * stocks to write once the device has said what it holds.
 */
public class StockOptContext {
    public StockSyncType syncType;
    public StockCommonListener stockListener;
    public List<StockBean> stocks;
}
