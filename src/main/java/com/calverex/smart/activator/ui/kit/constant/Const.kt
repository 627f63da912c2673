package com.calverex.smart.activator.ui.kit.constant

import com.calverex.smart.android.ble.api.ScanType

/**
 * BLE advertisement kinds a Bluetooth-only or auto scan looks for: single-point devices and the
 * ones advertising the QR-code pairing form. Other scan paths ask for ScanType.SINGLE alone.
 */
val blueScanDefaultTypeList: List<ScanType> = arrayListOf(ScanType.SINGLE, ScanType.SINGLE_QR)
