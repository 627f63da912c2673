/*
 * Mutable request settings for a Wi-Fi list query, defaulting to 10 entries, a 5000 timeout,
 * BLE_WIFI mode and no scan device.
 */
package com.calverex.smart.activator.core.kit.bean

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum

data class WifiInfoRequestBean(
    var size: Int = 10,
    var timeout: Long = 5000L,
    var uuid: String = "",
    var spaceId: Long = -1L, //家庭 ID
    var modeEnum: ThingDeviceActiveModeEnum = ThingDeviceActiveModeEnum.BLE_WIFI,
    var scanDeviceBean: ThingActivatorScanDeviceBean? = null
)
