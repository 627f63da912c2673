package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/** Hears a multi-mode (Bluetooth + Wi-Fi) pairing: the paired device, or the error code, message and details (a ConfigErrorBean when the cloud refused the device). */
public interface IMultiModeActivatorListener {
    void onSuccess(DeviceBean deviceBean);

    void onFailure(int code, String msg, Object handle);
}
