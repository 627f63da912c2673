package com.calverex.smart.activator.core.kit

import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.matter.activator.IMatterActivator
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.IThingBleOperator
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.ThingPairingSdk
import com.calverex.smart.home.sdk.api.IThingActivatorInstance
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingDeviceActivator
import com.calverex.smart.sdk.api.IThingDeviceListManager
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshClient
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshConfig

/**
 * The pairing kit's door to the device SDK: Wi-Fi and gateway pairing, Bluetooth pairing and radio,
 * mesh pairing, and the device data the pairing screens read. Callers use both the getter and the
 * property form, so each is declared.
 */
object ThingActivatorDeviceCoreKit {

    fun getActivatorInstance(): IThingActivatorInstance = ThingPairingSdk.getActivatorInstance()

    val activatorInstance: IThingActivatorInstance
        @JvmName("activatorInstanceProperty") get() = getActivatorInstance()

    fun getActivator(): IThingDeviceActivator = ThingPairingSdk.getDeviceActivator()

    val activator: IThingDeviceActivator
        @JvmName("activatorProperty") get() = getActivator()

    fun getBleOperator(): IThingBleOperator = PluginManager.service(IThingBlePlugin::class.java).thingBleOperator

    fun getBleManager(): IThingBleManager = PluginManager.service(IThingBlePlugin::class.java).thingBleManager

    val bleManager: IThingBleManager
        @JvmName("bleManagerProperty") get() = getBleManager()

    fun getDataInstance(): IThingDeviceListManager =
        PluginManager.service(IThingDevicePlugin::class.java).thingSmartDeviceInstance

    val dataInstance: IThingDeviceListManager
        @JvmName("dataInstanceProperty") get() = getDataInstance()

    fun newDeviceInstance(devId: String?): IThingDevice = ThingHomeSdk.newDeviceInstance(devId)

    /** Matter commissioning, or null when the SDK has no Matter plugin. */
    fun getMatterActivatorInstance(): IMatterActivator? =
        PluginManager.service(IThingMatterDevicePlugin::class.java)?.matterDevActivatorInstance

    /** Matter discovery, or null when the SDK has no Matter plugin. */
    fun getMatterDiscoverInstance(): IMatterDiscoveryActivator? =
        PluginManager.service(IThingMatterDevicePlugin::class.java)?.discoveryActivatorInstance

    fun getBlueMeshConfig(): IThingBlueMeshConfig = ThingPairingSdk.getBlueMeshConfig()

    val blueMeshConfig: IThingBlueMeshConfig
        @JvmName("blueMeshConfigProperty") get() = getBlueMeshConfig()

    val mBlueMeshPlugin: IThingBlueMeshPlugin
        get() = PluginManager.service(IThingBlueMeshPlugin::class.java)

    /** The phone's connection to the home's SIG mesh. */
    val sigMeshClient: IThingBlueMeshClient
        get() = ThingPairingSdk.getSigMeshClient()

    /** The phone's connection to the home's classic mesh. */
    val blueMeshClient: IThingBlueMeshClient
        get() = ThingPairingSdk.getBlueMeshClient()
}
