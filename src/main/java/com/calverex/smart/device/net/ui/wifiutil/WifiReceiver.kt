/*
 * Turns system Wi-Fi broadcasts into calls on a single registered listener. Each intent's action
 * picks one of four branches. Within each branch, an extra selects the callback, and values with
 * no matching case are only logged or dropped. DefaultOnReceiveBroadcastListener supplies empty
 * bodies, so a caller can override just the events it needs.
 */
package com.calverex.smart.device.net.ui.wifiutil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.android.common.utils.L

class WifiReceiver : BroadcastReceiver() {

    /**
     * Holds only one listener, and setting another replaces it; until one is set, every event is
     * dropped after logging.
     */
    private var mListener: OnReceiveBroadcastListener? = null

    interface OnReceiveBroadcastListener {
        fun onWifiEnterNewState(newState: SupplicantState)
        fun onWifiEnabling()
        fun onWifiEnabled()
        fun onWifiDisabling()
        fun onWifiDisabled()
        fun onWifiConnected()
        fun onWifiDisConnected()
        fun onWifiScanResult()
    }
    /**
     * No-op base, left open so that subclasses override only chosen callbacks.
     */
    open class DefaultOnReceiveBroadcastListener : OnReceiveBroadcastListener {
        override fun onWifiEnterNewState(newState: SupplicantState) {}
        override fun onWifiEnabling() {}
        override fun onWifiEnabled() {}
        override fun onWifiDisabling() {}
        override fun onWifiDisabled() {}
        override fun onWifiConnected() {}
        override fun onWifiDisConnected() {}
        override fun onWifiScanResult() {}
    }

    fun setOnReceiveBroadcastListener(listener: OnReceiveBroadcastListener) {
        mListener = listener
    }

    companion object {
        const val TAG: String = "WifiReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every broadcast goes to the tracking helper first, whatever its action.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when {
            WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action-> {
                // a missing extra is read as 0, i.e. WIFI_STATE_DISABLING
                when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    0)) {
                    // Only these four states fire a callback; WIFI_STATE_UNKNOWN or any other
                    // value matches nothing.
                    WifiManager.WIFI_STATE_ENABLING -> {
                        L.d(TAG, "wifi enabling")
                        mListener?.onWifiEnabling()
                    }
                    WifiManager.WIFI_STATE_ENABLED -> {
                        L.d(TAG, "wifi enabled")
                        mListener?.onWifiEnabled()
                    }
                    WifiManager.WIFI_STATE_DISABLING -> {
                        L.d(TAG, "wifi disabling")
                        mListener?.onWifiDisabling()
                    }
                    WifiManager.WIFI_STATE_DISABLED -> {
                        L.d(TAG, "wifi disabled")
                        mListener?.onWifiDisabled()
                    }
                }
            }
            WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action-> {
                // A missing extra gives null, so both state checks fail and nothing fires; states
                // such as CONNECTING also fire nothing.
                val networkInfo =
                    intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                when {
                    NetworkInfo.State.DISCONNECTED == networkInfo?.state -> {
                        L.d(TAG, "wifi disconnected")
                        mListener?.onWifiDisConnected()
                    }
                    NetworkInfo.State.CONNECTED == networkInfo?.state -> {
                        L.d(TAG, "wifi connected")
                        mListener?.onWifiConnected()
                    }
                }
            }
            WifiManager.SUPPLICANT_STATE_CHANGED_ACTION == intent.action -> {
                // A null state is still logged but is not passed to the listener.
                val netNewState =
                    intent.getParcelableExtra<SupplicantState>(WifiManager.EXTRA_NEW_STATE)
                L.d(TAG, "netNewState: $netNewState")
                netNewState?.let { mListener?.onWifiEnterNewState(it) }
            }
            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent.action -> {
                // Needs an API level above M (23) and a true EXTRA_RESULTS_UPDATED. On API 23 or
                // lower, or when the scan did not refresh, no callback runs.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                    intent.getBooleanExtra(
                        WifiManager.EXTRA_RESULTS_UPDATED,
                        false
                    )){
                    mListener?.onWifiScanResult()
                }
            }
        }
    }
}
