/*
 * Reacts to the soft keyboard opening and closing over the value input field. Opening styles the
 * field red, and closing styles it black again. Closing also runs the typed text through
 * dealInputValue and stores the result in the view model, except on the first close after the
 * fragment opens, which fragment.isFirstOpen lets through untouched. dealInputValue works in
 * scaled integer units: the text is multiplied by 10^scale, truncated, clamped to min and max,
 * snapped up to a step, and then written back into the field. Struct datapoints are saved by the
 * property key that the collector recorded, and other datapoints go through updateValueData, with
 * percent inputs converted back to raw values first.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.extended.bean.DpTranslateRule
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.PercentUtil
import com.calverex.smart.scene.business.util.keyboard.KeyboardStateObserver
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.DeviceValueTypeFragmentBinding
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.scene.model.device.ValueTypeData
import com.calverex.smart.uispecs.component.util.PercentUtils
import java.math.BigDecimal
import kotlin.math.pow

internal class DeviceValueKeyboardListener(
    private val runBinding: DeviceValueTypeFragmentBinding,
    private val fragment: DeviceValueTypeFragment
) : KeyboardStateObserver.OnKeyboardVisibilityListener {

    /**
     * BigDecimal.toInt would keep only the low bits of an out-of-range value. This returns
     * the nearest Int bound instead, and the result is clamped to the range afterwards.
     */
    private fun safeToInt(bd: BigDecimal): Int {
        // A value in range is truncated toward zero, so 25.9 gives 25; no rounding happens here.
        return if (bd > BigDecimal(Int.MAX_VALUE)) Int.MAX_VALUE
            else if (bd < BigDecimal(Int.MIN_VALUE)) Int.MIN_VALUE else bd.toInt()
    }

    //多余的小数特殊处理，先将值*(10的小数位数次方)，在将其转换成int类型
    private fun dealInputValue(
        type: DeviceDpValueType,
        data: ValueTypeData,
        rule: DpTranslateRule? = null
    ) : Int {
        // This reads and writes the field through fragment.binding, while onKeyboardHide styles it
        // through runBinding.
        val binding = fragment.binding

        // When isExtraNum is true, the text is scaled by 10^scale and step-snapped; the two
        // percent types turn it off and are only clamped.
        var isExtraNum = true
        var max: Int
        var min: Int

        when (type) {
            DeviceDpValueType.DP_VALUE_TYPE_PERCENT -> {
                isExtraNum = false
                // For percent types, the bounds become the percent form of the raw max and min, so
                // the typed text is compared as a percent and not as a raw value.
                max = PercentUtil.valueToPercent(data.max, data.min, data.max)
                min = PercentUtil.valueToPercent(data.min, data.min, data.max)
            }
            DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1  -> {
                isExtraNum = false
                max = PercentUtil.valueToPercentFromOne(data.max, data.min, data.max)
                min = PercentUtil.valueToPercentFromOne(data.min, data.min, data.max)
            }
            else -> {
                max = data.max
                min = data.min
            }
        }

        val organizedValue: String = binding.tvDeviceValue.text.toString()
        L.d("DeviceValueTypeFragment","input text: $organizedValue")

        var necessaryToFormatPrompt = false
        return run result@ {
            // Empty text or a lone "-" resolves to min, and that min is then written back into the
            // field.
            if (organizedValue.isEmpty()
                || (organizedValue.length == 1 && organizedValue == "-")) return@result min
            var curCorrectionValue = if (isExtraNum) {
                try {
                    // For example, the text "2.57" with scale 1 becomes 25.7, which safeToInt
                    // truncates to 25.
                    val bd = BigDecimal(organizedValue).multiply(BigDecimal(10.0.pow(data.scale)))
                    L.d("DeviceValueTypeFragment","original input text after scale(${data.scale}): $bd")
                    safeToInt(bd)
                    //涉及较多运算，为避免运算结果超过数据类型范围导致值异常，采用BigDecimal进行运算
                } catch (e: Exception){
                    // Any failure to parse falls back to min; the percent branch below catches
                    // only NumberFormatException.
                    min
                }.also {
                    L.d("DeviceValueTypeFragment", "input text after scale(safeToInt): $it")
                }
            } else {
                try {
                    safeToInt(
                        BigDecimal(organizedValue)
                    )
                } catch (e: NumberFormatException) {
                    min
                }.also {
                    L.d("DeviceValueTypeFragment", "input text(safeToInt): $it")
                }
            }
            // Out-of-range values are clamped silently, because clamping does not set
            // necessaryToFormatPrompt; only step snapping below shows the tip.
            if (curCorrectionValue > max) {
                curCorrectionValue = max
            } else if (curCorrectionValue < min) {
                curCorrectionValue = min
            } else {
                // Step snapping always moves the value up. With step 5 and value 23, the start is
                // 20, then 25, so the value becomes 25. With value -23, integer division gives -4,
                // the start is -20, and the value becomes -20 at once.
                if (isExtraNum && (curCorrectionValue % data.step != 0)) {
                    val roundVal = curCorrectionValue / data.step
                    val originStartValue = roundVal * data.step
                    L.v("DeviceValueTypeFragment", "start value: $originStartValue")
                    var startValue = originStartValue
                    while (startValue <= max && curCorrectionValue != startValue) {
                        if (curCorrectionValue < startValue) {
                            curCorrectionValue = startValue
                            L.v("DeviceValueTypeFragment","curCorrectionValue rounded up to: $curCorrectionValue")
                            necessaryToFormatPrompt = true
                            break
                        } else {
                            // For example, with max 22, step 5 and value 21, the start of 20 plus
                            // one step would exceed 22, so the value becomes 22 even though 22 is
                            // not a multiple of 5.
                            if ((startValue + data.step) > max) {
                                // no further step fits below the maximum
                                curCorrectionValue = max
                                necessaryToFormatPrompt = true
                                break
                            }
                            startValue += data.step
                        }
                    }
                }
            }
            return@result curCorrectionValue
        }.also { curCorrectionValue ->
            if (isExtraNum) {
                (curCorrectionValue / 10.0.pow(data.scale)).also { numValue ->
                    String.format("%.${data.scale}f", numValue).also {
                        L.d("DeviceValueTypeFragment","value: $numValue, out displayValue: $it")
                        // The scaled value is shown with exactly scale decimals, so 25 with scale
                        // 1 displays as "2.5".
                        binding.tvDeviceValue.setText(it)
                    }
                }
            } else {
                binding.tvDeviceValue.setText(curCorrectionValue.toString())
            }
            if (necessaryToFormatPrompt) {
                // INVISIBLE rather than GONE keeps the tip's layout space, so the field does not
                // shift when the tip toggles.
                binding.tvValueTip.visibility = View.VISIBLE
            }else {
                binding.tvValueTip.visibility = View.INVISIBLE
            }
        }
    }

    override fun onKeyboardHide() {
        L.d("DeviceValueTypeFragment", "onKeyboardHide")
        // The first hide after opening is skipped, and the flag is cleared at the end of this
        // method in every case, even when no bean is present.
        if (!fragment.isFirstOpen) {
            fragment.viewModel.conditionDpBean.value?.let { dpBean ->
                runBinding.also { binding ->
                    val deviceConditionData: DeviceConditionData = dpBean.deviceConditionData
                    val dpTranslateRule = dpBean.dpTranslateRule
                    runBinding.tvDeviceValue.background =
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.scene_bg_display_value_black)
                    runBinding.tvDeviceValue.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.thing_theme_color_b6_n1
                        )
                    )

                    if (deviceConditionData.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT) {
                        deviceConditionData.structTypeData?.properties?.find {
                            // This matches the key that DatapointDetailCollector stored; if no
                            // property has that key, nothing is saved.
                            it.basicData.propertyKey == fragment.structDpConfigPropertyKey
                        }?.let { structPropertyData ->
                            structPropertyData.valueData?.let {
                                // dealInputValue reads only min, max, scale and step from this
                                // copy, so the defaulted value only appears in the log.
                                ValueTypeData(
                                    it.value ?: it.min, it.operators, it.unit, it.min, it.scale, it.max, it.step
                                ).also { valueTypeData->
                                    L.d("DeviceValueTypeFragment", "mock valueTypeData: $valueTypeData")
                                    // Struct properties are always treated as normal values, so
                                    // they are scaled and step-snapped with no percent conversion
                                    // and no translate rule.
                                    val currentValueNum = dealInputValue(DeviceDpValueType.DP_VALUE_TYPE_NORMAL, valueTypeData)
                                    L.i("DeviceValueTypeFragment", "currentValueNum: $currentValueNum")
                                    // The value is sent in scaled integer units, the same units
                                    // dealInputValue returns.
                                    fragment.viewModel.updateStructPropertyValueData(fragment.structDpConfigPropertyKey!!, value = currentValueNum)
                                }
                            }
                        }
                    } else {
                        deviceConditionData.valueTypeData?.let { valueData ->
                            val dpValueType = DeviceUtil.getDeviceDpValueType(deviceConditionData.deviceId, deviceConditionData.datapointId.toInt())
                            val inputValue = dealInputValue(dpValueType, valueData, dpTranslateRule)
                            when (dpValueType) {
                                DeviceDpValueType.DP_VALUE_TYPE_PERCENT -> {
                                    // A typed percent is mapped back into the raw min..max range
                                    // before it is stored; the two percent types use different
                                    // converters, in PercentUtils and PercentUtil.
                                    val value = PercentUtils.percentToValue(inputValue, valueData.min, valueData.max)
                                    fragment.viewModel.updateValueData(value)
                                }
                                DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1 -> {
                                    val value = PercentUtil.percentToValueFromOne(inputValue, valueData.min, valueData.max)
                                    fragment.viewModel.updateValueData(value)
                                }
                                else -> fragment.viewModel.updateValueData(inputValue)
                            }
                        }
                    }
                }
            }
        }
        fragment.isFirstOpen = false
    }

    override fun onKeyboardShow() {
        L.d("DeviceValueTypeFragment", "onKeyboardShow")
        // Showing the keyboard only restyles the field; all value handling waits for
        // onKeyboardHide.
        runBinding.tvDeviceValue.background =
            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.scene_bg_display_value_red)
        runBinding.tvDeviceValue.setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.thing_theme_color_m1
            )
        )
    }
}
