package com.calverex.smart.activator.core.kit.callback

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean

/**
 * Hears a device scan for pairing: a device found, found again with new data, or reported twice
 * (the repeat of one already listed); the scan failing, and the scan ending.
 */
interface ThingActivatorScanCallback {
    fun deviceFound(deviceBean: ThingActivatorScanDeviceBean)

    fun deviceUpdate(deviceBean: ThingActivatorScanDeviceBean)

    fun deviceRepeat(deviceBean: ThingActivatorScanDeviceBean)

    fun scanFailure(failureBean: ThingActivatorScanFailureBean)

    fun scanFinish()
}
