package com.calverex.smart.commonbiz.api.callback;

import com.calverex.smart.sdk.api.IResultCallback;

/**
 * The result of removing one device; a Bluetooth device removed is then unpaired from the phone,
 * told by startUnboundDevice and endUnboundDevice (code "success" when the bond was removed).
 */
public interface ISingleDeviceRemoveResultCallback extends IResultCallback {
    void startUnboundDevice();

    void endUnboundDevice(String code, String error);
}
