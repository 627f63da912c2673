/*
 * Turns a sun-timer picker position into a sunrise or sunset label, using the same mapping as
 * SunTimerDialogFragment.timerFormat but accepting a nullable position. The JvmName annotation
 * fixes the name of the generated Java class.
 */
@file:JvmName("WeatherEnumAdapterKt")

package com.calverex.smart.scene.condition.weather.detail

import android.content.Context
import com.calverex.smart.scene.condition.R
import kotlin.math.abs

private fun timerFormat(context: Context, value: Int?, sunType: String): String {
    // A null position yields an empty label rather than a default.
    value ?: return ""
    val time = value - 16
    return when {
        time == 0 -> context.getString(
            if (sunType == "sunrise") R.string.scene_sunrise_time else R.string.scene_sunset_time
        )

        // Offset 1 gives 5 minutes and offset 11 gives 55 minutes after.
        time in 1..11 -> {
            val timer = time * 5
            val formatStr =
                context.getString(if (sunType == "sunrise") R.string.scene_sunrise_after_minutes else R.string.scene_sunset_after_minutes)
            formatStr.format(timer)
        }

        // Offset 12, from position 28, becomes 1 hour after.
        time > 11 -> {
            val formatStr =
                context.getString(if (sunType == "sunrise") R.string.scene_sunrise_after_hours else R.string.scene_sunset_after_hours)
            formatStr.format(time - 11)
        }

        // Offset -1 gives 5 minutes and offset -11 gives 55 minutes before.
        time in -11..-1 -> {
            val timer = abs(time) * 5
            val formatStr =
                context.getString(if (sunType == "sunrise") R.string.scene_sunrise_before_minutes else R.string.scene_sunset_before_minutes)
            formatStr.format(timer)
        }

        else -> {
            // Offset -16, from position 0, gives abs(-16) - 11 = 5 hours before.
            val formatStr =
                context.getString(if (sunType == "sunrise") R.string.scene_sunrise_before_hours else R.string.scene_sunset_before_hours)
            formatStr.format(abs(time) - 11)
        }
    }
}
