/*
 * Converts a hue chosen on the 0–360 picker scale to the 0–254 matter hue scale, logging both
 * values.
 */
package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.android.common.utils.L
import kotlin.math.roundToInt

/**
 * 色相范围为 0~254，但是色相选色器范围为 0~360
 */
private object MatterHueConverter: (Int) -> Int {
    override fun invoke(color: Int): Int {
        L.d("EditScene_ActionDatapointListViewModel", "matterHsv.Hue: $color")
        // Scales by 254/360 and rounds to nearest: 180 gives 127, 90 gives 64 (63.5 rounded up),
        // 360 gives 254; values outside 0..360 are not clamped.
        val matterHsvHue = ((color.toFloat()) / 360 * 254).roundToInt()
        L.d("EditScene_ActionDatapointListViewModel", "matterHsv.actualHue: $matterHsvHue")
        return matterHsvHue
    }

}
