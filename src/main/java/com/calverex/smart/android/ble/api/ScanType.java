package com.calverex.smart.android.ble.api;

/**
 * Kinds of Bluetooth LE advertisement a scan looks for: a single-point BLE device, or one that
 * advertises the QR-code pairing form.
 */
public enum ScanType {
    SINGLE,
    SINGLE_QR
}
