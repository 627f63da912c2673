/*
 * Carries the arguments of the device choose route: condition type, zigbee device id, operate
 * schema and the isFromRn flag, plus the mutable conditionGenre, bizType and roomId. The secondary
 * constructors form a chain, each delegating to the next shorter one and then setting its own
 * extra, so the longest one fills all three.
 */
package com.calverex.smart.scene.edit.plug.api.device.bean

import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

data class DeviceChooseRouter(
    val conditionType: Int = 0,
    val zigbeeDevId: String? = null,
    val operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
    val isFromRn: Boolean = false
) {

    /**
     * Stays CONDITION_STYLE_TRIGGER unless a constructor with five or more arguments sets it. Like
     * bizType and roomId, it sits outside the primary constructor, so equals and hashCode ignore
     * it and copy() resets it to this default.
     */
    var conditionGenre: Int = CONDITION_STYLE_TRIGGER

    var bizType: Int? = null

    var roomId: Long? = null

    constructor(
        conditionType: Int = 0,
        zigbeeDevId: String? = null,
        operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
        isFromRn: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER
    ) : this(conditionType, zigbeeDevId, operateSchema, isFromRn) {
        this.conditionGenre = conditionGenre
    }

    constructor(
        conditionType: Int = 0,
        zigbeeDevId: String? = null,
        operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
        isFromRn: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = null
    ) : this(conditionType, zigbeeDevId, operateSchema, isFromRn, conditionGenre) {
        this.bizType = bizType
    }

    constructor(
        conditionType: Int = 0,
        zigbeeDevId: String? = null,
        operateSchema: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL,
        isFromRn: Boolean = false,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = null,
        roomId: Long? = null
    ): this(conditionType, zigbeeDevId, operateSchema, isFromRn, conditionGenre,bizType){
        this.roomId = roomId
    }
}
