package com.calverex.smart.scene.repository.util

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.interior.api.IThingBlePlugin

/**
 * The BLE manager of the BLE plugin, or null when no BLE plugin is present.
 */
internal fun thingBleManagerInitializer(): IThingBleManager? =
    PluginManager.service(IThingBlePlugin::class.java)?.thingBleManager
