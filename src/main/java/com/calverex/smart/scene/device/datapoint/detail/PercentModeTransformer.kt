/*
 * Converts seek bar positions into display text, mirroring the value inside its min to max range
 * when isReversal is set. A translate rule's text is used when it returns one; otherwise the plain
 * number is shown.
 */
package com.calverex.smart.scene.device.datapoint.detail

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.extended.bean.DpTranslateRule
import com.calverex.smart.scene.model.device.ValueTypeData
import com.calverex.smart.uispecs.component.SeekBar

class PercentModeTransformer(
    val valueData: ValueTypeData,
    val isReversal: Boolean,
    val dpTranslateRule: DpTranslateRule?,
) : SeekBar.NumericTransformer() {
    /**
     * Positions are passed through unchanged; only the displayed text is converted.
     */
    override fun transform(v: Int): Int {
        return v;
    }

    override fun transformToString(v: Int): String? {
        L.d("DeviceValueTypeFragment", "transformToString, now set value: $v, min: ${valueData.min}, max: ${valueData.max}")
        var mapValue = v
        if (isReversal) {
            // Mirrors within the range; with min 10, max 100 and v 30, the text uses 100 - (30 -
            // 10) = 80.
            mapValue = valueData.max - (v - valueData.min)
        }

        val transformString =
            dpTranslateRule?.translate(dpTranslateRule.originId, null, mapValue)
        // A missing rule or a null translation falls back to the number.
        if (transformString != null) {
            return transformString
        }
        return mapValue.toString() + ""
    }

    override fun useStringTransform(): Boolean {
        return true
    }
}
