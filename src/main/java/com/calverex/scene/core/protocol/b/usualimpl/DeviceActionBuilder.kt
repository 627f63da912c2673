package com.calverex.scene.core.protocol.b.usualimpl

import com.alibaba.fastjson.JSONObject
import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.protocol.b.IBuilder
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.constant.DeviceStepType
import com.calverex.smart.scene.model.constant.LightType
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.scene.model.device.LightDeviceChooseBean

/**
 * Builds a device action ("dpIssue" on the device): the data points to set and their values.
 *
 * A plain function sets its one dp to the value ({"20": true}); a light function (the value is a
 * LightDeviceChooseBean) sets each of its light dps to the part of the choice that dp takes; a
 * step action raises or lowers the dp by the value ({"dpId": 22, "step": 10, "type": "high"}).
 * Temperature dps also record their own unit, scale and the value in each unit in extraProperty,
 * so the action can be shown in the user's unit. Executor properties set on the builder win over
 * the ones worked out from the function. The translated value (the text the user picked) is not
 * sent: callers show it through the action's display map.
 */
class DeviceActionBuilder() : IBuilder {
    private var devId: String? = null
    private var detail: DeviceActionDetailBean? = null
    private var value: Any? = null
    private var isStep = false
    private var stepType: DeviceStepType? = null
    private var originTempUnit: String? = null
    private var dpScale: Int? = null
    private var convertTemp: Map<String, Int>? = null
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null

    constructor(
        devId: String?,
        detail: DeviceActionDetailBean?,
        value: Any?,
        translateValue: Any?,
        isStep: Boolean = false,
    ) : this() {
        this.devId = devId
        this.detail = detail
        this.value = value
        this.isStep = isStep
    }

    fun setDevId(devId: String?): DeviceActionBuilder {
        this.devId = devId
        return this
    }

    fun setDeviceActionDetailData(detail: DeviceActionDetailBean?): DeviceActionBuilder {
        this.detail = detail
        return this
    }

    fun setType(type: DeviceStepType): DeviceActionBuilder {
        stepType = type
        return this
    }

    fun setOriginTempUnit(unit: String?): DeviceActionBuilder {
        originTempUnit = unit
        return this
    }

    fun setDpScale(scale: Int): DeviceActionBuilder {
        dpScale = scale
        return this
    }

    fun setConvertTemp(convertTemp: Map<String, Int>?): DeviceActionBuilder {
        this.convertTemp = convertTemp
        return this
    }

    fun setExecutorProperty(executorProperty: Map<String, Any>?): DeviceActionBuilder {
        this.executorProperty = executorProperty
        return this
    }

    fun setExtraProperty(extraProperty: Map<String, Any>?): DeviceActionBuilder {
        this.extraProperty = extraProperty
        return this
    }

    override fun build(): Any {
        val actionBase = ActionBase()
        actionBase.setActionExecutor(actionExecutor)
        actionBase.setEntityId(devId)
        actionBase.setExecutorProperty(executorProperty?.let { LinkedHashMap<String, Any>(it) } ?: dpValues())
        val extra = LinkedHashMap<String, Any>()
        extraProperty?.let { extra.putAll(it) }
        originTempUnit?.let { extra["originTempUnit"] = it }
        dpScale?.let { extra["dpScale"] = it }
        convertTemp?.let { extra["convertTemp"] = JSONObject(LinkedHashMap<String, Any>(it)) }
        actionBase.setExtraProperty(extra)
        return actionBase
    }

    private fun dpValues(): MutableMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        val dataList = detail?.deviceActionDataList ?: return map
        val first = dataList.firstOrNull() ?: return map
        if (isStep) {
            map["dpId"] = first.dpId
            value?.let { map["step"] = it }
            map["type"] = (stepType ?: DeviceStepType.HIGH).type
            return map
        }
        val choice = value
        if (choice is LightDeviceChooseBean) {
            dataList.forEach { data ->
                val dpValue: Any? = when (data.lightType) {
                    LightType.LIGHT_TYPE_BRIGHT -> choice.brightness
                    LightType.LIGHT_TYPE_TEMP -> choice.temp
                    LightType.LIGHT_TYPE_COLOR_OLD, LightType.LIGHT_TYPE_COLOR_LEGACY -> choice.colorOldRgb
                    LightType.LIGHT_TYPE_COLOR_NEW -> choice.colorNewStr
                    LightType.LIGHT_TYPE_COLOR_BEACON -> choice.beaconColor
                    LightType.LIGHT_TYPE_COLOR_MATTER -> choice.matterColor
                    else -> null
                }
                dpValue?.let { map[data.dpId.toString()] = it }
            }
            return map
        }
        // An enum or bool dp is chosen by its option's place: the dp takes that option (a bool as
        // true/false), not the place.
        val option = if (choice is Int && first.datapointType != DatapointType.DATAPOINT_TYPE_VALUE) {
            first.dpEnumTypeData.value.getOrNull(choice)?.let {
                if (first.datapointType == DatapointType.DATAPOINT_TYPE_BOOLEAN) it.toBoolean() else it
            }
        } else null
        (option ?: choice)?.let { map[first.dpId.toString()] = it }
        return map
    }

    companion object DEFAULT {
        const val actionExecutor = "dpIssue"
    }
}
