package com.calverex.smart.activator.home.entrance.autoscan.items

/**
 * The Bluetooth-template failure row. helperFullText is the whole subtitle; the part equal to
 * helpText is made clickable.
 */
class AutoScanBleFailureUIBean : AutoScanErrorItemUIBean() {
    var helperFullText: String? = null
}
