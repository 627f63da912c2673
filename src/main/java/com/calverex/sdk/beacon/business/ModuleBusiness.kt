package com.calverex.sdk.beacon.business

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The beacon module's view of the SDK's device data: a device's record as the cloud sent it,
 * with its meta (where a beacon keeps its beaconData, e.g. {"beaconVer":"2"}).
 */
object ModuleBusiness {
    /** The device's record, null when the SDK holds no such device. */
    @JvmStatic
    fun getDeviceRespBean(devId: String?): DeviceBean? =
        devId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) }
}
