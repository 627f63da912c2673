/*
 * Turns each emitted ConditionDpBean into what DeviceValueTypeFragment shows for editing a value
 * condition, and does nothing when the bean or its condition data is null. It first records on the
 * fragment whether the datapoint is a struct, then branches on that flag. For a struct, it takes
 * the property marked as configuring, stores that property's key on the fragment, and feeds the
 * operators and seek data from it. Otherwise it fills the operators from the condition's value
 * data and uses the device schema's input type to choose between a countdown picker and a seek
 * control.
 */
package com.calverex.smart.scene.device.datapoint.detail

import androidx.core.view.isVisible
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.device.datapointdetail.ConditionDpBean
import com.calverex.smart.scene.device.datapointdetail.isMatterColorTempDp
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.ValueTypeData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The same tag string is written literally by the keyboard listener and text watcher in this
 * package, so all of their log lines share one tag.
 */
private const val TAG = "DeviceValueTypeFragment"

internal class DatapointDetailCollector(
    private val fragment: DeviceValueTypeFragment,
    private val valueAdapter: DeviceValueAdapter
) : FlowCollector<ConditionDpBean?> {
    override suspend fun emit(value: ConditionDpBean?) {
        val deviceConditionData = value?.deviceConditionData
        val dpTranslateRule = value?.dpTranslateRule
        deviceConditionData?.also { condition->
            L.d(TAG, "datapointDetail on collect: $condition")
            condition.datapointType.also {
                // This must run before the check below, which reads the flag back through the
                // fragment instead of comparing the type again.
                fragment.setStructDpPropertyConfig(it == DatapointType.DATAPOINT_TYPE_STRUCT)
            }

            if (fragment.isStructDpPropertyConfig()) {
                // Only the first property flagged as configuring is used; if none is flagged,
                // nothing is rendered and structDpConfigPropertyKey keeps whatever it held before.
                condition.structTypeData?.properties?.find {
                    it.configuring == true
                }?.also { structPropertyData ->
                    fragment.structDpConfigPropertyKey = structPropertyData.basicData.propertyKey
                    structPropertyData.valueData?.also { valueTypeData ->
                        valueAdapter.submitList(valueTypeData.operators)
                        if (valueTypeData.value == null) {
                            // This defaults the value in place on the bean's own object, so the
                            // bean carries the default too, not just the copy passed below.
                            valueTypeData.value = valueTypeData.min
                        }
                        val currentValue = valueTypeData.value!!
                        // A fresh ValueTypeData is passed; the struct path never passes an input
                        // type, input style or colour-temperature flag.
                        fragment.inputSeekData(ValueTypeData(currentValue, valueTypeData.operators,
                            valueTypeData.unit, valueTypeData.min, valueTypeData.scale, valueTypeData.max, valueTypeData.step
                        ), dpTranslateRule)
                    }
                }
            } else {
                condition.valueTypeData?.let { valueTypeData ->

                    valueAdapter.submitList(valueTypeData.operators)

                    // The schema is looked up by datapointId converted to Int; when there is no
                    // entry, the run block below falls back to a plain seek control.
                    DeviceUtil.getSchemaMap(condition.deviceId)[condition.datapointId.toInt()]?.also { schemaExt->
                        //显示倒计时控件
                        fragment.binding.clPicker.isVisible =
                            schemaExt.inputType == "countdown" ||
                                    schemaExt.inputType == "countdown1"
                        //显示数值调节seek
                        fragment.binding.clSeek.isVisible = fragment.binding.clPicker.isVisible.not()

                        if (fragment.binding.clPicker.isVisible) {
                            // The flag is true only for "countdown"; a "countdown1" input passes
                            // false.
                            fragment.inputPickerData(valueTypeData, schemaExt.inputType == "countdown")
                        }
                        if (fragment.binding.clSeek.isVisible) {
                            fragment.inputSeekData(valueTypeData, dpTranslateRule,
                                schemaExt.inputType, schemaExt.inputStyle, condition.isMatterColorTempDp())
                        }
                    }?: run {
                        fragment.inputSeekData(valueTypeData, dpTranslateRule, null, null, condition.isMatterColorTempDp())
                    }
                }
            }
        }
    }
}
