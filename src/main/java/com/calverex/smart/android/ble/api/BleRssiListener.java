package com.calverex.smart.android.ble.api;

/** Answer to a signal-strength read of a Bluetooth device. */
public interface BleRssiListener {
    /**
     * @param isPeriphery whether the device answered, i.e. is within reach
     * @param rssi        its signal strength in dBm (meaningful only when it answered)
     */
    void onResult(boolean isPeriphery, int rssi);
}
