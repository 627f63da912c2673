package com.calverex.smart.activator.ui.kit.monitor

import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener

/**
 * Watches one hardware module: start() registers its receiver, stop() unregisters it, and the
 * listener hears each state change in between.
 */
interface IHardwareModuleStateMonitor {

    fun start()

    fun stop()

    fun setListener(listener: HardwareModuleStateListener)
}
