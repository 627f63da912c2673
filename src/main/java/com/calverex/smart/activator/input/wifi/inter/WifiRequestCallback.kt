package com.calverex.smart.activator.input.wifi.inter

import com.calverex.smart.sdk.bean.WiFiScanResult

/** Gets the networks a refresh of the device's Wi-Fi list found (null or empty: none). */
interface WifiRequestCallback {
    fun onRequestCallback(list: List<WiFiScanResult>?)
}
