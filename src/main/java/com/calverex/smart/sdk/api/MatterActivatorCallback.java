package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/** Hears a Matter commissioning: the paired device, errors, and a device whose attestation failed (the user may go on anyway). */
public interface MatterActivatorCallback {
    void onActivatorSuccess(DeviceBean deviceBean);

    void onError(String errorCode, String errorMsg);

    void onDeviceAttestationFailed(long deviceControllerPtr, long devicePtr, int errorCode);
}
