package com.calverex.smart.messagepush.api.bean;

/** Asks whether a stock operation is running on the device. */
public class StockIsSyncBean {
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
