/*
 * Carries the arguments of the device action detail route: device id and type, an index, the
 * SceneAction shown and the isFromRN flag, plus the mutable bizType and zigbeeDevId that the
 * longer constructors set.
 */
package com.calverex.smart.scene.edit.plug.api.device.bean

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DeviceType

data class DeviceActionDetailRouter(
    val deviceId: String? = "",
    val deviceType: DeviceType = DeviceType.COMMON_DEVICE,
    val index: Int? = null,
    val sceneAction: SceneAction? = null,
    val isFromRN: Boolean = false
) {

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; copy() of an
     * instance with bizType 3 gives bizType null.
     */
    var bizType: Int? = null

    var zigbeeDevId: String? = null

    constructor(
        deviceId: String? = "",
        deviceType: DeviceType = DeviceType.COMMON_DEVICE,
        index: Int? = null,
        sceneAction: SceneAction? = null,
        isFromRN: Boolean = false,
        bizType: Int? = null
    ) : this(deviceId, deviceType, index, sceneAction, isFromRN) {
        this.bizType = bizType
    }

    /**
     * Delegates to the six-argument constructor, which calls the primary one, so both extras end
     * up set.
     */
    constructor(
            deviceId: String? = "",
            deviceType: DeviceType = DeviceType.COMMON_DEVICE,
            index: Int? = null,
            sceneAction: SceneAction? = null,
            isFromRN: Boolean = false,
            bizType: Int? = null,
            zigbeeDevId:String? = null
    ):this(deviceId,deviceType,index,sceneAction,isFromRN,bizType){
        this.zigbeeDevId=zigbeeDevId
    }
}
