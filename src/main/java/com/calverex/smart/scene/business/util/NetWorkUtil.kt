package com.calverex.smart.scene.business.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.calverex.smart.api.MicroContext

/**
 * Whether the phone can reach the network now.
 */
object NetWorkUtil {

    /** True when the active network has internet access; false without one or without an app. */
    fun isNetWorkAvailable(): Boolean {
        val context = MicroContext.getApplication() ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
