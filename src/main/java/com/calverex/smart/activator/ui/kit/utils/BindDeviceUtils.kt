package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi

/**
 * Checks of the Wi-Fi the phone is on during hotspot (AP) pairing: whether it is a device hotspot,
 * named after the hotspots the device type lists ("SmartLife-XXXX" and the like), and whether it is
 * the home Wi-Fi under a band suffix.
 */
object BindDeviceUtils {

    private val BAND_SUFFIX = Regex("[-_ ]?5G(hz)?$", RegexOption.IGNORE_CASE)

    /** Whether the phone is on a device hotspot now. */
    fun isAPMode(context: Context): Boolean = isSuitableAP(context, Wifi.getCurrentSsid())

    /** Whether ssid names a device hotspot: it starts with one of the hotspot prefixes ("SmartLife-"). */
    fun isSuitableAP(context: Context, ssid: String?): Boolean {
        if (TextUtils.isEmpty(ssid)) return false
        return getSuitableAPList(context).map { it.split("-")[0] + "-" }.any { ssid!!.startsWith(it) }
    }

    /** Whether the Wi-Fi the phone is on is among the device hotspots. */
    fun isApTypeInScope(context: Context?): Boolean =
        context != null && isSuitableAP(context, Wifi.getCurrentSsid())

    /** Whether the two names are one network but for a band suffix ("Home" and "Home_5G"). */
    fun isSameSsidRemoveSuffix(currentSsid: String?, ssid: String?): Boolean {
        if (TextUtils.isEmpty(currentSsid) || TextUtils.isEmpty(ssid)) return false
        return TextUtils.equals(currentSsid!!.replace(BAND_SUFFIX, ""), ssid!!.replace(BAND_SUFFIX, ""))
    }
}
