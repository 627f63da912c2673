package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.enumerate.CondType
import com.calverex.scene.core.protocol.b.IConditionBuilder
import com.calverex.scene.core.protocol.expr.Rule
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.DeviceConditionData

/**
 * Builds a device condition on one data point (entitySubIds is the dp id):
 * - a value dp compares with the chosen operator (["$dp20", "<", 30]);
 * - a struct dp lists one comparison per configured property ([["$key", "==", v], ...]);
 * - an option dp equals the checked option (["$dp20", "==", "on"]); raw and string dps hold only
 *   the dp ("$dp20");
 * - a "lasts for" condition (calType duration, entity type 13) nests the option comparison with
 *   the time window ([[["$dp20", "==", "on"]], "duration", 60]).
 * Without condition data (a condition written from outside) the value is compared for equality.
 * The temperature settings, delay time and duration go into extraInfo.
 */
class DeviceConditionBuilder(
    private val devId: String?,
    private val dpId: String,
    private val entityType: Int,
    private val conditionData: DeviceConditionData?,
    private val value: Any?,
) : IConditionBuilder {
    private var condType: CondType = CondType.EXPR_MATCH
    private var extraInfo: Map<String, Any>? = null
    private var convertTemp: Map<String, Int>? = null
    private var tempUnit: String? = null
    private var originTempUnit: String? = null
    private var dpScale: Int? = null
    private var calType: String? = null
    private var timeWindow: Long? = null
    private var delayTime: String? = null
    private var rule: Rule? = null

    fun setRule(rule: Rule): DeviceConditionBuilder {
        this.rule = rule
        return this
    }

    fun setConvertTemp(convertTemp: Map<String, Int>): DeviceConditionBuilder {
        this.convertTemp = convertTemp
        return this
    }

    fun setTempUnit(tempUnit: String): DeviceConditionBuilder {
        this.tempUnit = tempUnit
        return this
    }

    fun setOriginTempUnit(originTempUnit: String): DeviceConditionBuilder {
        this.originTempUnit = originTempUnit
        return this
    }

    fun setDpScale(dpScale: Int): DeviceConditionBuilder {
        this.dpScale = dpScale
        return this
    }

    fun setCalType(calType: String): DeviceConditionBuilder {
        this.calType = calType
        return this
    }

    fun setTimeWindow(timeWindow: Long): DeviceConditionBuilder {
        this.timeWindow = timeWindow
        return this
    }

    fun setDelayTime(delayTime: String): DeviceConditionBuilder {
        this.delayTime = delayTime
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : IConditionBuilder> setCondType(condType: CondType): T {
        this.condType = condType
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : IConditionBuilder> setExtraInfo(extraInfo: Map<String, Any>?): T {
        this.extraInfo = extraInfo
        return this as T
    }

    override fun build(): Any {
        val conditionBase = ConditionBase()
        conditionBase.setEntityId(devId)
        conditionBase.setEntityType(entityType)
        conditionBase.setEntitySubIds(dpId)
        conditionBase.setCondType(condType.type)
        conditionBase.setExpr(mutableListOf(rule?.expr ?: expression()))
        val extra = LinkedHashMap<String, Any>()
        extraInfo?.let { extra.putAll(it) }
        convertTemp?.let { extra["convertTemp"] = it }
        tempUnit?.let { extra["tempUnit"] = it }
        originTempUnit?.let { extra["originTempUnit"] = it }
        dpScale?.let { extra["dpScale"] = it.toString() }
        calType?.let { extra["calType"] = it }
        timeWindow?.let { extra["timeWindow"] = it }
        delayTime?.let { extra["delayTime"] = it }
        conditionBase.setExtraInfo(extra)
        return conditionBase
    }

    private fun expression(): Any {
        val dp = "\$dp$dpId"
        val data = conditionData ?: return listOf(dp, "==", value)
        return when (data.datapointType) {
            DatapointType.DATAPOINT_TYPE_VALUE -> {
                val operator = data.valueTypeData?.operators?.firstOrNull { it.second }?.first ?: "=="
                listOf(dp, operator, value)
            }
            DatapointType.DATAPOINT_TYPE_STRUCT -> {
                data.structTypeData?.properties.orEmpty().mapNotNull { property ->
                    val key = "\$${property.basicData.propertyKey}"
                    if (property.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
                        property.valueData?.let { valueData ->
                            val operator = valueData.operators.firstOrNull { it.second }?.first ?: return@mapNotNull null
                            listOf(key, operator, valueData.value ?: return@mapNotNull null)
                        }
                    } else {
                        property.optionsData?.propertyValues?.firstOrNull { it.checked }?.let {
                            listOf(key, "==", it.propertyValueKey)
                        }
                    }
                }
            }
            DatapointType.DATAPOINT_TYPE_RAW, DatapointType.DATAPOINT_TYPE_STRING -> listOf(dp)
            else -> {
                val key = data.otherTypeData?.firstOrNull { it.checked }?.datapointKey
                // A bool data point's choice keys are "true"/"false"; the rule compares the boolean.
                val checked = (if (data.datapointType == DatapointType.DATAPOINT_TYPE_BOOLEAN) key?.toBooleanStrictOrNull() else null) ?: key ?: value
                if (calType == "duration") {
                    listOf(listOf(listOf(dp, "==", checked)), "duration", timeWindow ?: 0L)
                } else {
                    listOf(dp, "==", checked)
                }
            }
        }
    }
}
