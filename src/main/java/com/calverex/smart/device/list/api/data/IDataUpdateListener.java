package com.calverex.smart.device.list.api.data;

/** Hears that the device list's data (devices, groups, their minor data) changed and should be shown again. */
public interface IDataUpdateListener {
    void onDataUpdate();
}
