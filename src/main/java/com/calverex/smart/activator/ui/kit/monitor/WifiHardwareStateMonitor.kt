/*
 * Watches Wi-Fi on/off and connection changes through a WifiReceiver registered for scan, network,
 * Wi-Fi state, supplicant and connectivity broadcasts. The receiver reports to
 * mWifiReceiverCallback, which turns each event into a HardwareModuleState for the stored
 * listener. Connect, disconnect and enable events ask AutoScanActivatorHelper.obtainWifiState for
 * the current state, while a disable event reports Closed directly. setListener attaches the
 * callback only to a receiver that already exists, so it has to follow start().
 */
package com.calverex.smart.activator.ui.kit.monitor

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager

import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper
import com.calverex.smart.device.net.ui.wifiutil.WifiReceiver

/**
 * The wifi hardware module state monitor
 */
class WifiHardwareStateMonitor(val context: Context) : IHardwareModuleStateMonitor {

    private var mWifiStateReceiver: WifiReceiver? = null

    /**
     * This is set by setListener; while it is null, receiver events are logged but not passed on.
     */
    private var mListener: HardwareModuleStateListener? = null

    private val mWifiReceiverCallback: WifiReceiver.DefaultOnReceiveBroadcastListener =
        object : WifiReceiver.DefaultOnReceiveBroadcastListener() {

            override fun onWifiConnected() {
                super.onWifiConnected()
                logi("onWifiConnected")
                // The state is computed from the context when the event arrives, not fixed for
                // each kind of event.
                mListener?.onHardwareModuleStateChanged(
                    AutoScanActivatorHelper.obtainWifiState(
                        context
                    )
                )
            }

            override fun onWifiDisConnected() {
                super.onWifiDisConnected()
                logi("onWifiDisConnected")
                mListener?.onHardwareModuleStateChanged(
                    AutoScanActivatorHelper.obtainWifiState(
                        context
                    )
                )
            }

            override fun onWifiDisabled() {
                super.onWifiDisabled()
                logi("onWifiDisabled")
                // 102 is the wifi module type
                mListener?.onHardwareModuleStateChanged(HardwareModuleState.Closed.apply {
                    moduleType = 102
                })
            }

            override fun onWifiEnabled() {
                super.onWifiEnabled()
                logi("onWifiEnabled")
                mListener?.onHardwareModuleStateChanged(
                    AutoScanActivatorHelper.obtainWifiState(
                        context
                    )
                )
            }
        }

    override fun setListener(listener: HardwareModuleStateListener) {
        mListener = listener
        // This attaches the callback only if start() already created the receiver. mListener is
        // stored either way, so events reaching the callback later will use it.
        mWifiStateReceiver?.setOnReceiveBroadcastListener(mWifiReceiverCallback)
    }

    override fun start() {
        // The receiver is created once and reused across start/stop cycles, which keeps the
        // callback attached by setListener.
        if (null == mWifiStateReceiver) mWifiStateReceiver = WifiReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        }
        context.registerReceiver(mWifiStateReceiver, intentFilter)
    }

    override fun stop() {
        mWifiStateReceiver?.let { context.unregisterReceiver(it) }
    }
}
