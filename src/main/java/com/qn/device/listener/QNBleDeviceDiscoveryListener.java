package com.qn.device.listener;

import com.qn.device.out.QNBleBroadcastDevice;
import com.qn.device.out.QNBleDevice;

/**
 * Scan callbacks; each found device is passed as a QNBleDevice, and a broadcast scale as a
 * QNBleBroadcastDevice.
 */
public interface QNBleDeviceDiscoveryListener {
    void onScanStart();

    void onScanStop();

    void onDeviceFound(QNBleDevice device);

    void onScanError();

    void onScanTimeout();

    void onBluetoothOff();

    default void onBroadcastDeviceFound(QNBleBroadcastDevice device) {
    }
}
