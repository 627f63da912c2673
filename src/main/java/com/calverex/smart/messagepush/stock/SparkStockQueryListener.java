/*
 * Handles the reply to a stock quote query started for a device's refresh request, and answers the
 * device through the owning service's transfer manager. On failure it answers the device with
 * status 0. On success it answers with status 1 when the list is null or empty and 0 otherwise,
 * handing this listener and the results on to follow-up callback objects. handleSparkStockList
 * converts the quotes to StockBean items, arms the service's timeout and stores a REFRESH context
 * under the device id in the service's shared map, where the service's message handling later
 * finds it.
 */
package com.calverex.smart.messagepush.stock;

import com.alibaba.fastjson.JSON;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.messagepush.api.bean.StockBean;
import com.calverex.smart.messagepush.api.bean.StockSyncType;
import com.calverex.smart.messagepush.stock.bean.SparkStockBean;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Keeps the owning service so each callback can reach its transfer manager, timeout and per-device
 * context map.
 */
class SparkStockQueryListener implements Business.ResultListener<ArrayList<SparkStockBean>> {
    public final StockServiceImpl outer;
    public final String deviceId;

    public SparkStockQueryListener(
            StockServiceImpl stockServiceImpl,
            String deviceId
    ) {
        this.outer = stockServiceImpl;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, ArrayList<SparkStockBean> bizResult, String apiName) {
        L.w("MessagePush_TAG_StockServiceImpl", "handleDeviceRequestRefresh(deviceId:" + deviceId + ") querySparkStock onFailure code:" + bizResponse.errorCode
                        + ", msg:" + bizResponse.errorMsg);
        // A failed quote query still answers the device, with status 0, the same status a
        // non-empty success sends.
        outer.stockTransferManager.responseDeviceRefresh(deviceId, 0,
                () -> {
                    AfterMarketUtils.logInfoConcat("handleDeviceRequestRefresh(deviceId:", deviceId, ") querySparkStock onFailure responseDeviceRefresh onSuccess", "MessagePush_TAG_StockServiceImpl");
                    return null;
                }, new StockKeyPairFunction(deviceId, 0));
    }

    /**
     * Logs a failed stock-info query that followed a successful refresh reply. It returns null so
     * it fits a Unit-typed callback.
     */
    static Unit logRefreshFailure(String deviceId, Integer code, String msg) {
        g_2.x(new StringBuilder().append("handleDeviceRequestRefresh(deviceId:").append(deviceId)
                .append(") querySparkStock onSuccess responseDeviceRefresh onSuccess queryStockInfo onFailure code:")
                .append(code).append(", msg:"), msg, "MessagePush_TAG_StockServiceImpl");
        return null;
    }

    /**
     * Asks the device for its stock info and passes the quote list along inside StockListFunction,
     * so a later step has the results without storing them here.
     */
    Unit queryStockInfoForRefresh(String deviceId, ArrayList<SparkStockBean> bizResult) {
        AfterMarketUtils.logInfoConcat("handleDeviceRequestRefresh(deviceId:", deviceId, ") querySparkStock onSuccess responseDeviceRefresh onSuccess", "MessagePush_TAG_StockServiceImpl");

        outer.stockTransferManager.queryStockInfo(deviceId, new StockListFunction(this, deviceId, bizResult, 1),
                new StockKeyPairFunction(deviceId, 2));
        return null;
    }

    static Unit logQueryInfoFailure(String deviceId, Integer code, String msg) {
        g_2.x(new StringBuilder().append("handleDeviceRequestRefresh(deviceId:").append(deviceId)
                .append(") querySparkStock onSuccess responseDeviceRefresh onFailure code:").append(code)
                .append(", msg:"), msg, "MessagePush_TAG_StockServiceImpl");
        return null;
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, ArrayList<SparkStockBean> bizResult, String apiName) {
        boolean empty;
        L.i("MessagePush_TAG_StockServiceImpl", "handleDeviceRequestRefresh(deviceId:" + deviceId + ") querySparkStock onSuccess bizResult:" + JSON.toJSONString(bizResult));

        // Example: null or a list of size 0 sends status 1 to the device, while a list of three
        // quotes sends status 0.
        if (bizResult == null || bizResult.size() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        outer.stockTransferManager.responseDeviceRefresh(deviceId, empty ? 1 : 0, new StockListFunction(this, deviceId, bizResult, 0),
                new StockKeyPairFunction(deviceId, 1));
    }

    /**
     * Converts the quotes only when some exist. A null or empty list leaves the timeout and the
     * context map untouched, so no REFRESH context is stored.
     */
    Unit handleSparkStockList(String deviceId, ArrayList<SparkStockBean> bizResult) {
        AfterMarketUtils.logInfoConcat("handleDeviceRequestRefresh(deviceId:", deviceId, ") querySparkStock onSuccess responseDeviceRefresh onSuccess queryStockInfo onSuccess", "MessagePush_TAG_StockServiceImpl");

        if (bizResult != null && bizResult.size() > 0) {
            ArrayList<StockBean> stockBeans = new ArrayList<>();
            for (SparkStockBean item : bizResult) {
                StockBean stockBean = new StockBean();
                stockBean.symbol = item.getSymbol();
                // name is filled with the symbol as well.
                stockBean.name = item.getSymbol();

                // One item without closing prices ends the whole call. The items already converted
                // are dropped, and no timeout or context is set.
                if (item.getClose().size() == 0) {
                    L.w("MessagePush_TAG_StockServiceImpl", "item.getClose().size() == 0");
                    return null;
                }

                // Example: closes [10.0, 10.5, 11.2] give an opening price of 10.0 and a current
                // price of 11.2. A single close fills both fields.
                stockBean.openingPrice = item.getClose().get(0);
                stockBean.currentPrice = item.getClose()
                        .get(item.getClose().size() - 1);
                stockBeans.add(stockBean);
            }

            // The timeout is armed before the context is stored. The context has no stockListener,
            // so its outcome reaches only the service's registered callbacks.
            outer.setTimeout(deviceId);
            StockOptContext stockOptContext = new StockOptContext();
            stockOptContext.syncType = StockSyncType.REFRESH;
            stockOptContext.stocks = stockBeans;
            outer.stockListenerMap.put(deviceId, stockOptContext);
        }
        return null;
    }

    static Unit logSparkQueryFailure(String deviceId, Integer code, String msg) {
        g_2.x(new StringBuilder().append("handleDeviceRequestRefresh(deviceId:").append(deviceId)
                .append(") querySparkStock onFailure responseDeviceRefresh onFailure code:").append(code)
                .append(", msg:"), msg, "MessagePush_TAG_StockServiceImpl");
        return null;
    }
}
