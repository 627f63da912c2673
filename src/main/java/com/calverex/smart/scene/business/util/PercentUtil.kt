package com.calverex.smart.scene.business.util

import com.calverex.smart.uispecs.component.util.PercentUtils
import kotlin.math.roundToInt

/**
 * Percent data points show their raw value (min..max) as a percentage: "percent" ones as 0-100%,
 * "percent1" ones as 1-100% (the lowest value still counts as 1%).
 */
object PercentUtil {

    /** value of min..max as 0-100. */
    @JvmStatic
    fun valueToPercent(value: Int, min: Int, max: Int): Int =
        PercentUtils.valueToPercent(value, min, max)

    /** value of min..max as 1-100; 1 when the range is empty. */
    @JvmStatic
    fun valueToPercentFromOne(value: Int, min: Int, max: Int): Int {
        if (max <= min) return 1
        val v = value.coerceIn(min, max)
        return 1 + ((v - min) * 99f / (max - min)).roundToInt()
    }

    /** The value of min..max that percent (1-100) stands for. */
    @JvmStatic
    fun percentToValueFromOne(percent: Int, min: Int, max: Int): Int {
        val p = percent.coerceIn(1, 100)
        return min + ((max - min) * (p - 1) / 99f).roundToInt()
    }

    /** value of min..max as text, e.g. "50%". */
    @JvmStatic
    fun getPercent(value: Int, min: Int, max: Int): String = "${valueToPercent(value, min, max)}%"

    /** value of min..max as text on the 1-100 scale, e.g. "1%". */
    @JvmStatic
    fun getPercentFromOne(value: Int, min: Int, max: Int): String =
        "${valueToPercentFromOne(value, min, max)}%"
}
