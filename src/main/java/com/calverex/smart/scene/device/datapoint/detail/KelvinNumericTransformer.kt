/*
 * A seek-bar transformer that keeps the integer unchanged but labels it with a string from
 * DpTranslateRule. When isReversal is set, the value is mirrored within min..max before
 * translation.
 */
package com.calverex.smart.scene.device.datapoint.detail

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.extended.bean.DpTranslateRule
import com.calverex.smart.scene.model.device.ValueTypeData
import com.calverex.smart.uispecs.component.SeekBar

class KelvinNumericTransformer(
    private val valueData: ValueTypeData,
    private val isReversal: Boolean,
    private val dpTranslateRule: DpTranslateRule
):SeekBar.NumericTransformer() {

    override fun transform(value: Int): Int {
        return value
    }

    override fun useStringTransform(): Boolean {
        return true
    }

    override fun transformToString(value: Int): String? {
        L.d("DeviceValueTypeFragment",
            "transformToString, now set value: $value, min: ${valueData.min}, max: ${valueData.max}")
        return dpTranslateRule.translate(dpTranslateRule.originId, null,
            if (isReversal) {
                /*每段可显示的数值= 显示最大值-还原为真实值-显示最小值*/
                (valueData.max - (value - valueData.min))
            } else {
                value
            }
        )
    }
}
