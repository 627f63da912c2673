package com.calverex.smart.android.ble.api;

/** Hears the raw data one Bluetooth device sends over its transfer channel. */
public interface OnBleDataTransferListener {
    void onReceive(byte[] data);
}
