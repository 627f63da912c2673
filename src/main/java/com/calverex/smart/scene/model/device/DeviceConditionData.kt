package com.calverex.smart.scene.model.device

import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.scene.model.constant.DatapointType

/**
 * One data point of a device offered as a scene condition: a value (valueTypeData), a choice of
 * options (otherTypeData) or a struct of properties (structTypeData). entityType is the condition
 * type it makes (1 device state, 13 state that lasts); extraInfo holds the "lasts for" settings.
 * The code, jump url, capability and struct data are kept outside the constructor, so a copy()
 * must carry them over itself.
 */
data class DeviceConditionData(
    val deviceId: String,
    val datapointId: Long,
    val datapointName: String,
    val datapointType: DatapointType,
    val valueTypeData: ValueTypeData? = null,
    val otherTypeData: List<OtherTypeData>? = null,
    var entityType: Int? = null,
    val extraInfo: ConditionExtraInfo? = null,
) {
    var structTypeData: StructTypeData? = null
    var jumpUrl: String? = null
    var datapointCode: String? = null
    var capability: String? = null
}
