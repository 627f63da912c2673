package com.calverex.smart.android.ble.api;

/**
 * Hears the transparent IoT data BLE devices send over their IoT channel.
 */
public interface OnBleIoTChannelListener {
    void onReceive(String devId, DevIotDataBean bean);
}
