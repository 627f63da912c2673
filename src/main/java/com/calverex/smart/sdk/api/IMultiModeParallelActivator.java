package com.calverex.smart.sdk.api;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorConfig;

/** Pairs several multi-mode devices side by side with one Wi-Fi, token and home. */
public interface IMultiModeParallelActivator {
    void config(MultiModeActivatorConfig config);

    void appendDevice(ScanDeviceBean scanDeviceBean);

    void removeDevice(String uuid);

    void addMultiModeParallelListener(IMultiModeParallelListener listener);

    /** The listener that also gets each error's details. */
    void addMultiModeParallelListener(IMultiModeParallelExtListener listener);

    void startConfigWifi();

    void stopConfigWifi();
}
