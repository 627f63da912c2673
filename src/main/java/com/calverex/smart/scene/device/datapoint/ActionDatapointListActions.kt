package com.calverex.smart.scene.device.datapoint

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.device.datapointdetail.DpCodeType
import com.calverex.smart.scene.device.datapointdetail.DpDialogBean
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.LightType
import com.calverex.smart.scene.model.device.ActionDeviceDataPointDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import com.calverex.smart.scene.model.device.DeviceActionData
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.scene.model.device.DpEnumTypeData
import com.calverex.smart.scene.model.device.DpValueTypeData
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.source.bean.FunctionsWithLightAdvancedAbilityBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean
import com.calverex.smart.scene.business.util.DeviceUtil as BusinessDeviceUtil

private const val TAG = "EditScene_ActionDatapointListViewModel"

/**
 * Loads the functions the device (or group) offers as actions and emits them as the list rows.
 * Plain functions carry their one data point; light functions ("white_light", "color_light")
 * carry the light data points listed in their values. When an existing action is edited, the rows
 * it sets are marked edited and show its values; light functions get the device's light scenario
 * library (advanced abilities) when the cloud offers one.
 */
internal suspend fun loadDatapointListAction(
    devId: String,
    devType: DeviceType,
    action: SceneAction?,
    viewModel: ActionDatapointListViewModel,
) {
    viewModel._deviceActionDataList.value = Result.Loading
    val result: Result<FunctionsWithLightAdvancedAbilityBean> = if (devType == DeviceType.GROUP_DEVICE) {
        val groupId = devId.toLongOrNull() ?: 0L
        viewModel.loadLightActionGroupDpListUseCase(
            Pair(groupId, BusinessDeviceUtil.getGroupDevice(groupId)?.category)
        )
    } else {
        viewModel.loadLightActionDeviceDpListUseCase(Pair(devId, BusinessDeviceUtil.getDevice(devId)?.category))
    }
    if (result !is Result.Success) {
        viewModel._deviceActionDataList.value = result as? Result.Error ?: Result.Error(IllegalStateException("no functions"))
        return
    }
    val advanced = result.data.lightAdvancedAbilityFunctionList?.firstOrNull { !it.functions.isNullOrEmpty() }
    val actionDetails: List<ActionDeviceDataPointDetail> = action?.executorProperty?.mapNotNull { (key, value) ->
        key.toIntOrNull()?.let { ActionDeviceDataPointDetail(it, value) }
    } ?: emptyList()
    val entityId = if (devType == DeviceType.GROUP_DEVICE) viewModel.transferGroupId(devId.toLongOrNull() ?: 0L) else devId

    val rows = result.data.fusedFunctions.mapIndexed { index, function ->
        val isLight = LightType.getFunctionCodeByValue(function.type) != null
        val dataList = if (isLight) lightDataList(function) else listOf(toActionData(function))
        val row = DeviceActionDetailBean(
            index,
            function.id,
            function.functionName,
            if (isLight) DpCodeType.FUNCTION_TYPE_LIGHT.type else DpCodeType.FUNCTION_TYPE_COMMON.type,
            null,
            entityId,
            dataList,
            if (isLight) advanced?.libType else null,
            if (isLight) advanced?.appletCode else null,
            if (isLight) advanced?.functions else null,
            devId,
            devType,
        )
        // The rows of an edited action show the values it sets.
        val setByAction = actionDetails.filter { detail -> dataList.any { it.dpId == detail.dpId } }
        if (setByAction.isNotEmpty()) {
            row.isHasEdit = true
            setByAction.forEach { detail ->
                dataList.firstOrNull { it.dpId == detail.dpId }?.let { data ->
                    if (data.datapointType == DatapointType.DATAPOINT_TYPE_VALUE || isLight) {
                        data.dpValueTypeData.currentValueKey = detail.value
                    } else {
                        data.dpEnumTypeData.currentValueKey = detail.value?.toString()
                    }
                }
            }
            row.currentValue = setByAction.firstNotNullOfOrNull { detail ->
                action?.actionDisplayNew?.get(detail.dpId.toString())?.getOrNull(1)
            }
        }
        val rowDetails = if (isLight) dataList.map { ActionDeviceDataPointDetail(it.dpId) } else listOf(ActionDeviceDataPointDetail(dataList[0].dpId))
        viewModel.judgeFunctionChosen(action, devId, row, rowDetails)
        row
    }
    L.d(TAG, "loadDatapointList: ${rows.size} functions of $devId")
    viewModel._deviceActionDataList.value = Result.Success(rows)
}

/** The data point of a plain function; its values hold the range ({min,max,step,scale,unit}) or the options. */
private fun toActionData(function: ActionDeviceDataPointList, lightType: LightType? = null): DeviceActionData {
    val datapointType = DatapointType.getByValue(function.type)
    val data = DeviceActionData(
        dpId = function.dpId,
        dpCode = function.code,
        dpName = function.functionName,
        datapointType = datapointType,
        lightType = lightType,
        editable = function.editable,
    )
    val values: JSONObject? = function.values?.let { runCatching { JSON.parseObject(it) }.getOrNull() }
    when (datapointType) {
        DatapointType.DATAPOINT_TYPE_VALUE -> {
            data.dpValueTypeData = DpValueTypeData(
                min = values?.getIntValue("min") ?: 0,
                max = values?.getIntValue("max") ?: 0,
                step = values?.getInteger("step") ?: 1,
                scale = values?.getIntValue("scale") ?: 0,
                unit = values?.getString("unit") ?: "",
            )
        }
        DatapointType.DATAPOINT_TYPE_BOOLEAN -> data.dpEnumTypeData = DpEnumTypeData(
            function.dpValueNames?.keys?.toList() ?: listOf("true", "false")
        )
        else -> data.dpEnumTypeData = DpEnumTypeData(
            values?.getJSONArray("range")?.map { it.toString() } ?: function.dpValueNames?.keys?.toList() ?: emptyList()
        )
    }
    return data
}

/** The light data points a light function lists in its values ([{dpId, code, type, values}...]). */
private fun lightDataList(function: ActionDeviceDataPointList): List<DeviceActionData> {
    val items = function.values?.let {
        runCatching { JSON.parseArray(it, ActionDeviceDataPointList::class.java) }.getOrNull()
    } ?: emptyList()
    return items.map { item ->
        val lightType = LightType.getValueTypeByValue(item.code) ?: LightType.getValueTypeByValue(item.type)
        toActionData(item.copy(type = if (DatapointType.getByValue(item.type) == null) DatapointType.DATAPOINT_TYPE_VALUE.type else item.type), lightType)
    }
}

/**
 * Opens the picker of a plain function: a seek bar over the dp's range (for temperatures over the
 * range in the user's unit) or over its options.
 */
internal suspend fun showCommonDpDialogAction(
    deviceActionDetailBean: DeviceActionDetailBean,
    viewModel: ActionDatapointListViewModel,
) {
    val data = deviceActionDetailBean.deviceActionDataList?.firstOrNull() ?: return
    val seekBar = ContentTypeSeekBarBean()
    if (data.datapointType == DatapointType.DATAPOINT_TYPE_VALUE) {
        val range = data.dpValueTypeData
        if (TempUtil.isTempUnit(range.unit)) {
            val showUnit = TempUtil.getShowTempUnit(deviceActionDetailBean.deviceId)
            val (origin, converted, texts) = TempUtil.generateTempValueList(
                range.min, range.max, range.step, range.scale, range.unit, showUnit
            )
            viewModel.showTempUnit = showUnit
            viewModel.tempOriginRangeList = origin.toMutableList()
            viewModel.tempConvertRangeList = converted.toMutableList()
            viewModel.tempConvertWithScaleRangeList = texts.toMutableList()
            seekBar.min = 0
            seekBar.max = texts.size - 1
            seekBar.current = origin.indexOf(range.currentValueKey?.toString()?.toIntOrNull()).coerceAtLeast(0)
            seekBar.unit = showUnit
            seekBar.optionList = texts.map { "$it$showUnit" }
        } else {
            seekBar.min = range.min
            seekBar.max = range.max
            seekBar.step = range.step
            seekBar.scale = range.scale
            seekBar.current = range.currentValueKey?.toString()?.toIntOrNull() ?: range.min
            seekBar.unit = range.unit
            seekBar.type = when (data.dpValueType) {
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT, DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1 -> 1
                DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN, DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1 -> 2
                else -> 0
            }
        }
    } else {
        val options = data.dpEnumTypeData.value
        seekBar.min = 0
        seekBar.max = (options.size - 1).coerceAtLeast(0)
        seekBar.current = options.indexOf(data.dpEnumTypeData.currentValueKey).coerceAtLeast(0)
        seekBar.optionList = options
    }
    val page = ContentViewPagerBean().apply {
        title = deviceActionDetailBean.functionName
        showFooter = true
        contentType = ContentTypeEnum.TYPE_SEEKBAR
        contentTypeViewBean = seekBar
    }
    viewModel._dpDialogBean.emit(DpDialogBean(page, deviceActionDetailBean))
}

/** Opens the light picker of a light function. */
internal suspend fun showLightDpDialogAction(
    deviceActionDetailBean: DeviceActionDetailBean,
    viewModel: ActionDatapointListViewModel,
) {
    viewModel.showLightDpDialog(deviceActionDetailBean)
}

/**
 * Whether a row first asks between setting a value and stepping it up or down: plain value
 * functions that are not temperatures or countdowns can step, except in a local (Zigbee) scene
 * and on groups. The screen opens the picker itself when the answer is false.
 */
internal suspend fun needShowStepCapacityDialogAction(
    deviceActionDetailBean: DeviceActionDetailBean,
    viewModel: ActionDatapointListViewModel,
) {
    val data = deviceActionDetailBean.deviceActionDataList?.firstOrNull()
    val canStep = data != null &&
        deviceActionDetailBean.functionType == DpCodeType.FUNCTION_TYPE_COMMON.type &&
        deviceActionDetailBean.deviceType != DeviceType.GROUP_DEVICE &&
        !viewModel.isZigbeeLocalInEdit &&
        data.datapointType == DatapointType.DATAPOINT_TYPE_VALUE &&
        !TempUtil.isTempUnit(data.dpValueTypeData.unit) &&
        data.dpValueType != DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN &&
        data.dpValueType != DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1
    viewModel._showStepDialog.send(Pair(canStep, deviceActionDetailBean))
}

/**
 * Saves the chosen actions into the scene being edited (update false only hands them back): a new
 * action is added, an edited one replaces the action at index.
 */
internal suspend fun saveActionsAction(
    update: Boolean,
    viewModel: ActionDatapointListViewModel,
    sceneActionList: List<SceneAction>,
    index: Int?,
    isEdit: Boolean,
) {
    if (!update) return
    val modifyIndex = if (isEdit) index ?: -1 else -1
    L.i(TAG, "saveActions: ${sceneActionList.size} actions at $modifyIndex")
    viewModel.updateEditActionUseCase(Pair(sceneActionList, modifyIndex))
}
