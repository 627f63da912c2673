/*
 * Loads the datapoint for one condition entry into the view model. With no device id, it reuses
 * the passed condition or the conditions of the scene being edited and hands them to
 * dealConditionList. With a device id, it fetches the device's datapoints for the genre and picks
 * the one at index. Temperature value datapoints get their range lists and scale set before
 * checkSpecsCapabilityAndUpdate runs.
 */
package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.successOr

internal suspend fun ConditionDatapointListViewModel.loadDatapointDetail(
    index: Int?,
    deviceId: String?,
    conditionGenre: Int,
    bizType: Int?,
    deviceCondition: SceneCondition?,
) {

    // A null or negative index returns here without touching the model.
    index ?: return
    if (index <= -1) return

    // Without a device id the condition is taken from the passed condition or from the scene being edited
    if (deviceId == null) {
        // A bizType other than null or 128 uses only the passed condition; a null deviceCondition
        // then ends with nothing loaded.
        if (bizType != null && bizType != 128) {
            deviceCondition?.let {
                dealConditionList(arrayListOf(it), index, conditionGenre, bizType)
            }
            return
        }
        // Trigger conditions come from the edit scene and other genres from the status conditions;
        // every emitted result that has conditions is handled.
        if (conditionGenre == CONDITION_STYLE_TRIGGER) {
            loadEditSceneUseCase.invoke(Unit).collect {
                it.data?.conditions?.let { conditions ->
                    dealConditionList(conditions, index, conditionGenre)
                }
            }
        } else {
            loadEditStatusConditionsUseCase.invoke(Unit).collect {
                it.data?.conditions?.let { conditions ->
                    dealConditionList(conditions, index, conditionGenre)
                }
            }
        }
        return
    }

    // A failed load becomes an empty list, so the index check below skips everything.
    val datapointList =
        loadConditionDeviceDpListByGenreUseCase.invoke(Pair(deviceId, conditionGenre)).successOr(emptyList<DeviceConditionData>())

    // Example: with three datapoints, index 3 fails this check and the model is left unchanged.
    if (datapointList.size > index) {
        datapointList[index].let { datapoint ->
            when {
                datapoint.datapointType == DatapointType.DATAPOINT_TYPE_VALUE -> if (TempUtil.isTempUnit(datapoint.valueTypeData?.unit)) {
                    datapoint.valueTypeData?.let { data ->
                        showTempUnit = TempUtil.getShowTempUnit(deviceId)
                        val tempResultData = TempUtil.generateTempValueList(
                            data.min, data.max, data.step, data.scale, data.unit, showTempUnit!!
                        )
                        tempOriginRangeList = tempResultData.first
                        tempConvertRangeList = tempResultData.second
                        tempConvertWithScaleRangeList = tempResultData.third
                        dpScale = data.scale
                        // The raw value is replaced by its position in the original range list, so
                        // value now holds an index; indexOf yields -1 when the value is not in the
                        // list.
                        data.value = tempOriginRangeList!!.indexOf(data.value)
                    }
                }
                else -> {}
            }
            // Runs for every datapoint found at index, whether it is a temperature or not.
            checkSpecsCapabilityAndUpdate(datapoint, true, false)
        }
    }
}
