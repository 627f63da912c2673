package com.calverex.smart.android.ble.api;

/**
 * The answer to sending transparent IoT data to a BLE device.
 */
public interface OnBleSendChannelListener {
    void onSuccess();

    void onFailure(int code, String desc);
}
