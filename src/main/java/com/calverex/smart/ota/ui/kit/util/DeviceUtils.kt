package com.calverex.smart.ota.ui.kit.util

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.ota.ui.kit.bean.BeaconMethod
import com.calverex.smart.ota.ui.kit.bean.DirectConnectionMethod
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.OtaMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.WifiMethod
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * What the upgrade screens need to know of a device, read from the home's device cache.
 */
object DeviceUtils {

    /** The device's meta flag for devices set up and upgraded over their own hotspot. */
    private const val META_DIRECT_DEVICE = "isSupportDirectlyDevice"

    /** The device's meta entry with the name of its hotspot. */
    private const val META_HOTSPOT_NAME = "hotspotName"

    /** Null when the device is not in the home's cache. */
    @JvmStatic
    fun getDeviceBean(devId: String?): DeviceBean? {
        if (devId.isNullOrEmpty()) return null
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    /**
     * Whether the device is reached over its own hotspot (direct AP connection); a missing device,
     * meta or flag means it is not.
     */
    @JvmStatic
    fun isApDirectDev(devId: String?): Boolean {
        val meta = getDeviceBean(devId)?.meta ?: return false
        return meta[META_DIRECT_DEVICE] as? Boolean ?: false
    }

    /** The hotspot a directly connected device opens; empty when unknown. */
    @JvmStatic
    fun getHotSpotName(devId: String?): String {
        val meta = getDeviceBean(devId)?.meta ?: return ""
        return meta[META_HOTSPOT_NAME]?.toString() ?: ""
    }

    /**
     * Whether the device belongs to the cloud environment the app runs on: the home's cache holds
     * only the devices of that environment, so a device found there does.
     */
    @JvmStatic
    fun isDevUnderOnlineEnv(devId: String?): Boolean = getDeviceBean(devId) != null

    /**
     * How the firmware reaches the device: over its hotspot, to a beacon, from the phone over
     * Bluetooth, through the mesh, or else over Wi-Fi from the cloud.
     */
    @JvmStatic
    fun obtainOtaMethod(devId: String?): OtaMethod {
        val dev = getDeviceBean(devId) ?: return WifiMethod
        return when {
            isApDirectDev(devId) -> DirectConnectionMethod
            dev.isBeacon -> BeaconMethod
            dev.isSingleBle -> SingleBleMethod
            (dev.isBleMesh && !dev.isBleMeshWifi) || (dev.isSigMesh && !dev.isSigMeshWifi) -> MeshMethod
            else -> WifiMethod
        }
    }
}
