package com.calverex.smart.scene.execute

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The phone's network as a tap-to-run run sees it: whether it is on Wi-Fi, and whether that
 * network reaches the internet (a gateway's own access point does not, so the scene is then run
 * locally).
 */
object ExecuteNetUtils {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    /** True while the active network is a Wi-Fi network. */
    @JvmStatic
    fun isConnectedViaWifi(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    /**
     * True when there is an active network that has not been validated as reaching the internet.
     * No network at all is false.
     */
    @JvmStatic
    fun isConnectedButNoInternet(context: Context): Boolean {
        val caps = capabilities(context) ?: return false
        return !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
