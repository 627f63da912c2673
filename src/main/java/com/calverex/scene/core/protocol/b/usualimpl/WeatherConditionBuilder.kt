package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.enumerate.CondType
import com.calverex.scene.core.protocol.b.IConditionBuilder
import com.calverex.smart.scene.model.constant.WeatherType

/**
 * Builds a weather condition of a city: a value kind compared with a number
 * (["$temp", "<", 20]) or a choice kind equal to one of its values (["$condition", "==", "rain"]).
 * The city is the entity; the wind speed unit goes into extraInfo when set.
 */
class WeatherConditionBuilder(
    private val cityId: String,
    private val cityName: String?,
    private val entityType: Int,
    private val weatherType: WeatherType,
    private val operator: String?,
    private val value: Any?,
) : IConditionBuilder {
    private var condType: CondType = CondType.EXPR_MATCH
    private var extraInfo: Map<String, Any>? = null
    private var windSpeedUnit: String? = null

    fun setWindSpeedUnit(unit: String?): WeatherConditionBuilder {
        windSpeedUnit = unit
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
        conditionBase.setEntityId(cityId)
        conditionBase.setEntityType(entityType)
        conditionBase.setEntitySubIds(weatherType.type)
        // A choice kind without an operator is an equality with the chosen value.
        val expr = listOf<Any?>("$" + weatherType.type, operator ?: "==", value)
        conditionBase.setExpr(mutableListOf<Any>(expr))
        conditionBase.setCondType(condType.type)
        val extra = LinkedHashMap<String, Any>()
        extraInfo?.let { extra.putAll(it) }
        cityName?.let { extra["cityName"] = it }
        windSpeedUnit?.let { extra["windSpeedUnit"] = it }
        conditionBase.setExtraInfo(extra)
        return conditionBase
    }
}
