package com.calverex.smart.commonbiz.api;

/** Hears the devices the device service keeps: data points reported, online state, device info. */
public interface OnDeviceStatusListener {
    void onDpUpdate(String devId, String dpStr);

    void onStatusChanged(String devId, boolean online);

    void onDevInfoUpdate(String devId);
}
