/*
 * Reads Wi‑Fi and connectivity state from system services on every call and keeps no state. It
 * reports whether the active network uses Wi‑Fi transport and whether the Wi‑Fi radio is enabled.
 * It also reports whether the current network is 5G, which SmartWifiScanManager decides after a
 * location permission check.
 */
package com.calverex.smart.activator.ui.kit.utils.wifiutil

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager
import com.calverex.smart.sdk.ThingSdk

object NetworkUtils {
    /**
     * Returns -1 when there is no connection info; otherwise it returns the frequency reported by
     * WifiInfo, in MHz.
     */
    private fun getWifiConnectedFrequency(): Int {
        val wifiManager = ThingSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        if (connectionInfo == null) {
            return -1
        } else {
            val frequency = connectionInfo.frequency
            logi("getWifiConnectedFrequency : $frequency")
            return frequency
        }
    }

    fun hasConnectedWifi(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network, when its capabilities are null, or when that
        // network is not carried over Wi‑Fi.
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network)
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    val is5G: Boolean
        get() {
            // Returns false without a location permission; otherwise SmartWifiScanManager decides,
            // using the SSID from Wifi.getCurrentSsid().
            if (PermissionUtil.checkOneLocationPermission(ThingSdk.getApplication())) {
                return SmartWifiScanManager.INSTANCE.determineWifiType(
                    ThingSdk.getApplication(), Wifi.getCurrentSsid(), 2
                )
            } else {
                return false
            }
        }

    val isEnabled: Boolean
        get() {
            val manager = ThingSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            return manager?.isWifiEnabled!!
    }
}
