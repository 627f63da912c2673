/*
 * Keeps one process-wide set of location, Bluetooth and Wi-Fi state monitors and relays their
 * events to any number of callbacks. initializeAndStart builds the monitor map once and then calls
 * start, which registers every monitor and points each one at DefaultModuleStateListener. That
 * listener passes each state change on to the callbacks added through registerModuleStateCallback.
 * The started flag lets start and stop act only on a real change between running and stopped, and
 * onDestroy drops callbacks and monitors so the map can be built again.
 */
package com.calverex.smart.activator.ui.kit.monitor

import android.content.Context

import androidx.annotation.MainThread

import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

/**
 * A hardware module state manager
 */
object HardwareModuleStateManager {

    private const val LOCAL_TAG = "HardwareModuleStateManager"

    /**
     * This is true between a start() that succeeded and the next stop(), which keeps receivers
     * from being registered twice.
     */
    private var started = AtomicBoolean(false)

    /**
     * This is null until initialize runs and again after onDestroy; start and stop treat null or
     * empty as not initialized.
     */
    private var mModuleStateMonitors: MutableMap<Int, IHardwareModuleStateMonitor>? = null

    /**
     * initialize hardware module state manager
     * `WARNING`: Only initialize it once
     */
    private fun initialize(context: Context) {
        if (null != mModuleStateMonitors) {
            logw("Unable to initialize: You should only call this method with one time!")
            return
        }
        // keys: 100 location, 101 bluetooth, 102 wifi
        mModuleStateMonitors = mutableMapOf(
            Pair(100, LocationHardwareStateMonitor(context)),
            Pair(101, BluetoothHardwareStateMonitor(context)),
            Pair(102, WifiHardwareStateMonitor(context))
        )
    }

    /**
     * call initialize() and start()
     */
    @JvmStatic
    @MainThread
    fun initializeAndStart(context: Context) {
        HardwareModuleStateManager.initialize(context)
        HardwareModuleStateManager.start()
    }

    @JvmStatic
    fun onDestroy() {
        DefaultModuleStateListener.destroyListeners()
        mModuleStateMonitors?.let {
            // stop() must run before clear(), because it walks this map to unregister each
            // monitor's receiver. Setting the field to null afterwards lets initialize build a
            // fresh map.
            stop()
            it.clear()
        }
        mModuleStateMonitors = null
    }

    fun start() {
        if (null == mModuleStateMonitors || mModuleStateMonitors!!.isEmpty()) {
            loge(
                "start ==> error because of empty monitor list, call #initialize(Context) first",
                LOCAL_TAG
            )
            return
        }
        // compareAndSet lets only the first call after a stop go ahead; a repeated start() returns
        // without registering anything.
        if (started.compareAndSet(false, true)) {
            mModuleStateMonitors?.let {
                for ((_, monitor) in it) {
                    monitor.start()
                    // setListener has to come after start(), because the Bluetooth and location
                    // monitors pass it only to a receiver that start() creates.
                    monitor.setListener(DefaultModuleStateListener)
                }
            }
        }
    }

    fun stop() {
        // This only logs. Unlike start(), it still goes on to the started check below.
        if (null == mModuleStateMonitors || mModuleStateMonitors!!.isEmpty()) {
            loge(
                "stop ==> error because of empty monitor list, call #initialize(Context) and #start() first",
                LOCAL_TAG
            )
        }
        // This returns unless a start() is in effect, so each monitor is stopped once per start.
        if (!started.compareAndSet(true, false)) return
        mModuleStateMonitors?.let {
            for ((_, monitor) in it) {
                monitor.stop()
            }
        }
    }

    fun registerModuleStateCallback(callback: HardwareModuleStateListener) {
        DefaultModuleStateListener.registerModuleStateListener(callback)
    }

    fun unregisterModuleStateCallback(callback: HardwareModuleStateListener) {
        DefaultModuleStateListener.unregisterModuleStateListener(callback)
    }

    /**
     * The default module state change listener
     */
    object DefaultModuleStateListener : HardwareModuleStateListener {

        /**
         * The copy-on-write list lets callbacks register or unregister while a dispatch is
         * iterating, without a ConcurrentModificationException. Each dispatch sees the list as it
         * was when the loop began.
         */
        private var mModuleStateListenerList = CopyOnWriteArrayList<HardwareModuleStateListener>()

        override fun onHardwareModuleStateChanged(state: HardwareModuleState) {
            for (listener in mModuleStateListenerList) {
                listener.onHardwareModuleStateChanged(state)
            }
        }

        fun registerModuleStateListener(listener: HardwareModuleStateListener) {
            // Duplicates are ignored, so a callback registered twice is still notified once per
            // event.
            if (!mModuleStateListenerList.contains(listener)) mModuleStateListenerList.add(listener)
        }

        fun unregisterModuleStateListener(listener: HardwareModuleStateListener) {
            if (mModuleStateListenerList.contains(listener)) mModuleStateListenerList.remove(
                listener
            )
        }

        fun destroyListeners() {
            mModuleStateListenerList.clear()
        }
    }
}
