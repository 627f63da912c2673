/*
 * Carries what a device condition detail page is opened with: the device id, an index, whether the
 * call comes from RN, the condition genre, bizType and the condition itself. The secondary
 * constructors form a chain. Each one calls the constructor with one fewer argument and then sets
 * one more body property.
 */
package com.calverex.smart.scene.edit.plug.api.device.bean

import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER

data class DeviceConditionDetailRouter(
    val deviceId: String? = null,
    val index: Int? = null,
    val isFromRN: Boolean = false
) {
    /**
     * These body properties sit outside the primary constructor, so the data class's equals,
     * hashCode, copy and toString ignore them.
     */
    var conditionGenre: Int = CONDITION_STYLE_TRIGGER

    var bizType: Int? = null

    /**
     * 设备上报触发
     */
    var deviceCondition: SceneCondition? = null

    constructor(
        deviceId: String? = null,
        index: Int? = null,
        isFromRN: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER
    ) : this(deviceId, index, isFromRN) {
        this.conditionGenre = conditionGenre
    }

    constructor(
        deviceId: String? = null,
        index: Int? = null,
        isFromRN: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = null
    ) : this(deviceId, index, isFromRN, conditionGenre) {
        this.bizType = bizType
    }

    constructor(
        deviceId: String? = null,
        index: Int? = null,
        isFromRN: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = null,
        deviceCondition: SceneCondition? = null
    ) : this(deviceId, index, isFromRN, conditionGenre, bizType) {
        this.deviceCondition = deviceCondition
    }
}
