package com.calverex.smart.activator.input.wifi.inter

/** Gets what the Wi-Fi input page ended with: the network and password, and how it was left. */
interface InputWifiCallback {
    fun wifiInfo(ssid: String?, password: String?, clickType: InputWifiClickTypeEnum)
}
