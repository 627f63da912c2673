/*
 * Serializable Wi-Fi scan entry whose signalLevel gives a 0 to 4 bar count derived from rssi,
 * unless an explicit level was supplied.
 */
package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

/**
 * @Description WIFI信息

 */
class ThingActiveWifiInfoBean(
    val ssid: String? = null,
    val rssi: Int = 0,
    val sec: Int = 0,
    val signalStrengthLevel: Int = -1
) : Serializable {

    /**
     * A negative signalStrengthLevel (default -1) means no level was supplied; for example rssi
     * -70 falls in -77..-67 and gives 2, while rssi -95 or any positive value gives 0.
     */
    val signalLevel: Int
        get() = if (signalStrengthLevel >= 0)
            signalStrengthLevel
        else {
            when (rssi) {
                in -88..-78 -> 1
                in -77..-67 -> 2
                in -66..-56 -> 3
                in -55..0 -> 4
                else -> 0
            }
        }

    override fun toString(): String {
        return "ThingActiveWifiInfoBean(ssid:$ssid,rssi:$rssi,sec:$sec,signalStrengthLevel:$signalStrengthLevel)"
    }
}
