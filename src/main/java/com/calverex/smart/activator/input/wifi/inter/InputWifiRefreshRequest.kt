package com.calverex.smart.activator.input.wifi.inter

/**
 * Lets the flow that opened the Wi-Fi input page fetch the device's Wi-Fi list again; type says
 * why ("REFRESH" for a pull to refresh), the answer goes to callback.
 */
interface InputWifiRefreshRequest {
    fun request(type: String, callback: WifiRequestCallback)
}
