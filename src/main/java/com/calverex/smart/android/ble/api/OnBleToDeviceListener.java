package com.calverex.smart.android.ble.api;

/** Hears the raw data Bluetooth devices send back over their transparent channel. */
public interface OnBleToDeviceListener {
    void onReceive(String deviceId, DeviceDataBean requestParams);
}
