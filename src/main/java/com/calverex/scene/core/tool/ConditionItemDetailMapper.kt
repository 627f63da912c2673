package com.calverex.scene.core.tool

import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.scene.model.device.OtherTypeData
import com.calverex.smart.scene.model.device.ValueTypeData

/**
 * A device data point offered by the cloud as the condition the edit screens work on. A value dp
 * starts at its minimum with the first operator chosen; a bool or enum dp lists its choices, none
 * chosen, and for a "lasts for" kind each choice again as a virtual item whose time is set on its own
 * page. A type the cloud doesn't name counts as enum.
 */
fun ConditionItemDetail.mapToDeviceConditionData(deviceId: String): DeviceConditionData {
    val schema = property?.property
    val type = DatapointType.getByValue(schema?.type) ?: DatapointType.DATAPOINT_TYPE_ENUM
    val valueTypeData = if (type == DatapointType.DATAPOINT_TYPE_VALUE) {
        val operatorList = operators?.let { JSON.parseArray(it, String::class.java) }
            ?.mapIndexed { index, op -> op to (index == 0) } ?: emptyList()
        ValueTypeData(
            schema?.min ?: 0,
            operatorList,
            schema?.unit ?: "",
            schema?.min ?: 0,
            schema?.scale ?: 0,
            schema?.max ?: 0,
            schema?.step ?: 1
        )
    } else null
    val otherTypeData = if (type == DatapointType.DATAPOINT_TYPE_VALUE) null else valueRangeJson?.map {
        OtherTypeData(it[0].toString(), it.getOrNull(1)?.toString() ?: it[0].toString(), false)
    }?.let { options ->
        // A "lasts for" kind (calType duration) also offers each choice held for a time.
        if ("duration" == condCalExtraInfo?.calType) options + options.map { it.copy(virtualItem = true) } else options
    }
    return DeviceConditionData(
        deviceId = deviceId,
        datapointId = entitySubId.toLongOrNull() ?: property?.id?.toLong() ?: 0L,
        datapointName = entityName ?: "",
        datapointType = type,
        valueTypeData = valueTypeData,
        otherTypeData = otherTypeData,
        entityType = entityType,
        extraInfo = condCalExtraInfo,
    ).apply {
        datapointCode = code
        jumpUrl = this@mapToDeviceConditionData.jumpUrl
    }
}
