/*
 * Pairs a device id with one stock and a list of stocks, as a plain mutable holder.
 */
package com.calverex.smart.messagepush.api.bean;

import java.util.List;

public class StockOptBean {
    public String deviceId;
    public StockBean stock;
    public List<StockBean> stocks;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StockOptBean{");
        sb.append("deviceId=").append(deviceId).append(",");
        // Nested values print through StockBean.toString and the list's own toString, so a null
        // stock or list shows as "null".
        sb.append(" stock=").append(stock).append(",");
        sb.append(" stocks=").append(stocks).append("}");
        return sb.toString();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public StockBean getStock() {
        return stock;
    }

    public List<StockBean> getStocks() {
        return stocks;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStock(StockBean stock) {
        this.stock = stock;
    }

    public void setStocks(List<StockBean> stocks) {
        this.stocks = stocks;
    }
}
