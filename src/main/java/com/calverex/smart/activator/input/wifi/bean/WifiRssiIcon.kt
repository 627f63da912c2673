package com.calverex.smart.activator.input.wifi.bean

import androidx.annotation.DrawableRes
import com.calverex.smart.activator.input.wifi.R

/**
 * The signal icon of a Wi-Fi row, one per strength level (1 to 4) and one for no signal.
 */
enum class WifiRssiIcon(@DrawableRes val resId: Int) {
    STRENGTH_NONE(R.drawable.activator_wifi_rssi_0),
    STRENGTH_1(R.drawable.activator_wifi_rssi_1),
    STRENGTH_2(R.drawable.activator_wifi_rssi_2),
    STRENGTH_3(R.drawable.activator_wifi_rssi_3),
    STRENGTH_4(R.drawable.activator_wifi_rssi_4)
}
