package com.calverex.smart.scene.model.device

import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

/**
 * What the device list is opened for: a condition (its type and genre) or an action, the Zigbee
 * gateway a local scene is limited to, whether RN asked for it, the caller's biz type and the room
 * to show first.
 */
data class DeviceChooseParams(
    val conditionType: Int = 0,
    val conditionGenre: Int = CONDITION_STYLE_TRIGGER,
    val zigbeeDevId: String? = null,
    val operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
    val isFromRn: Boolean = false,
    val bizType: Int? = null,
    val roomId: Long? = null,
)
