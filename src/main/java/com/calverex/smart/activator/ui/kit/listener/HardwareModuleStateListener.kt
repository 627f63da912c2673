package com.calverex.smart.activator.ui.kit.listener

import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState

/**
 * Told when a hardware module (bluetooth, wlan, location services) opens, closes or changes
 * availability; the state's moduleType says which module.
 */
interface HardwareModuleStateListener {

    fun onHardwareModuleStateChanged(state: HardwareModuleState)
}
