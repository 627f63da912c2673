package com.calverex.smart.panel.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.calverex.smart.api.MicroContext
import com.calverex.smart.panelcaller.utils.DevUtils
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/** Facts a device panel asks about the phone. */
class PanelUtils {
    companion object {
        /** The group seen as one device for its panel (DevUtils'); null for no group. */
        @JvmStatic
        fun getDeviceBeanInstance(group: GroupBean?): DeviceBean? = group?.let { DevUtils.getDeviceBeanIntance(it) }

        /** "WIFI", "CELLULAR", "ETHERNET", or "NONE" when the phone is offline. */
        @JvmStatic
        fun getNetworkType(): String {
            val context = MicroContext.getApplication() ?: return "NONE"
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
            val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                else -> "NONE"
            }
        }
    }
}
