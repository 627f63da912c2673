package com.calverex.smart.activator.input.wifi.inter

/**
 * How the user left the Wi-Fi input page: confirmed a network, skipped it, found no network to
 * pick, cancelled, or was stopped by a mixed-frequency (2.4G/5G) network.
 */
enum class InputWifiClickTypeEnum {
    CONFIRM,
    SKIP,
    NOT_FIND_WIFI,
    CANCEL,
    MIX_FREQ,
}
