package com.qn.device.listener;

import com.qn.device.out.QNBleDevice;

/**
 * Scan callbacks; each found device is passed as a QNBleDevice.
 */
public interface QNBleDeviceDiscoveryListener {
    void onScanStart();

    void onScanStop();

    void onDeviceFound(QNBleDevice device);

    void onScanError();

    void onScanTimeout();

    void onBluetoothOff();
}
