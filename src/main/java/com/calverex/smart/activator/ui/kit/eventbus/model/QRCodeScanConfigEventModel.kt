package com.calverex.smart.activator.ui.kit.eventbus.model

/**
 * Posted on the SDK event bus when a device's QR code was scanned from an open pairing guide: the
 * guide pairs the scanned device (its link mode (mode), uuid and, for Bluetooth, its MAC) itself.
 */
class QRCodeScanConfigEventModel(val mode: Int, val uuid: String?, val mac: String? = null)
