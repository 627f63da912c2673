package com.calverex.smart.dp.extended.ext

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.dp.extended.bean.DpKeyPoint

fun logExtended(msg: String) {
    L.i("dp_extended", msg)
}

/**
 * There is K-V structure in vas which shows the
 * corresponding relations between the value from device
 * and the temperature can be understood. There needs calculation
 * if the key in K-V structure cannot be matched. But if there
 * is a key with the same number of device value, it should be
 * resolved to corresponding value of the key.
 */
@Throws(IllegalStateException::class)
internal fun calculateTemp(
    dp: Double,
    keyPoints: List<DpKeyPoint>
): Double {
    var finalValue: Double
    var preIndex = -1
    // Returns displayValue on an exact match. Otherwise it records the first key point whose
    // originalValue is above dp; with points sorted by ascending originalValue, that is the upper
    // neighbour.
    keyPoints.forEachIndexed { i, keyPoint ->
        if (keyPoint.originalValue == dp) {
            finalValue = keyPoint.displayValue
            return finalValue
        } else if (keyPoint.originalValue <= dp || preIndex != -1) {
            return@forEachIndexed
        } else {
            preIndex = i
        }
    }
    // This happens when the list is empty or no originalValue exceeds dp.
    if (preIndex == -1) {
        throw IllegalStateException("unable to find index in config for value:$dp")
    }
    val curIndex: Int
    curIndex = preIndex
    preIndex = if (curIndex != 0) {
        preIndex - 1
    } else {
        curIndex
    }
    val currentPoint = keyPoints[curIndex]
    val previousPoint = keyPoints[preIndex]
    if (curIndex == preIndex) {
        return currentPoint.displayValue
    }

    // This is linear interpolation. With points (0→2700) and (100→6500) and dp=50, the result is
    // 2700 + 50*3800/100 = 4600.
    finalValue =
        previousPoint.displayValue + (dp - previousPoint.originalValue) * (currentPoint.displayValue - previousPoint.displayValue) / (currentPoint.originalValue - previousPoint.originalValue)
    return finalValue
}

/**
 * A null code yields false. These checks match substrings, while isMatterColorTempDp requires the
 * whole code to be equal.
 */
internal fun String?.isColorTempDp() = this?.contains("temp_value") ?: false

internal fun String?.isBrightDp() = this?.contains("bright_value") ?: false

internal fun String?.isColorfulLightDp() = this?.contains("colour_data") ?: false

internal fun String?.isMatterStrategyCode() = this?.contains("zm_matter") ?: false

internal fun String?.isMatterColorTempDp() = this?.equals("color_temp_control") ?: false
