package com.calverex.smart.android.ble.api;

/** Hears the state of a device's external (cloud) module changing, e.g. after it was activated. */
public interface ExtModuleStatusListener {
    void onExtModuleStatusChange(String devId, int status);
}
