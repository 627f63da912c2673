/*
 * Watches location provider changes by registering a GpsLocationReceiver for
 * LocationManager.PROVIDERS_CHANGED_ACTION and handing it the listener. The receiver is created on
 * the first start() and reused after that, so setListener reaches it only once start() has run.
 */
package com.calverex.smart.activator.ui.kit.monitor

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager

import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.receiver.GpsLocationReceiver

/**
 * The gps hardware module state monitor
 */
class LocationHardwareStateMonitor(val context: Context) : IHardwareModuleStateMonitor {

    private var mLocationStateReceiver: GpsLocationReceiver? = null

    override fun start() {
        if (null == mLocationStateReceiver) mLocationStateReceiver = GpsLocationReceiver()
        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        context.registerReceiver(mLocationStateReceiver, intentFilter)
    }

    override fun stop() {
        // The instance is kept after unregistering, so the next start() registers the same
        // receiver again.
        mLocationStateReceiver?.let { context.unregisterReceiver(it) }
    }

    override fun setListener(listener: HardwareModuleStateListener) {
        mLocationStateReceiver?.setLocationModuleStateChangeListener(listener)
    }
}
