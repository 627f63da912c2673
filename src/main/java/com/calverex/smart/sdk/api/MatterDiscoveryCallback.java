package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ConnectResult;

/** Hears the result of searching for a Matter device: the device found, or why none was. */
public interface MatterDiscoveryCallback {
    void onDiscovered(ConnectResult result);

    void onError(String code, String error);
}
