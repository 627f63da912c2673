/*
 * Turns a repeat-day flag string into display text, naming four fixed patterns and passing any
 * other value, null included, to CommonUtil.getRepeatString.
 */
package com.calverex.smart.device.restart.utils

import android.content.Context
import com.calverex.smart.base.R
import com.calverex.smart.utils.CommonUtil

object DeviceRestartUtils {

    fun setRepeatShowTime(context: Context, mode: String?): String {
        // For example, "0111110" yields the weekday label, while "0101010" matches no branch and
        // goes to the fallback.
        return when (mode) {
            "0000000" -> {
                context.getString(R.string.clock_timer_once)
            }
            "0111110" -> {
                context.getString(R.string.weekday)
            }
            "1000001" -> {
                context.getString(R.string.weekend)
            }
            "1111111" -> {
                context.getString(R.string.everyday)
            }
            else -> {
                CommonUtil.getRepeatString(context, mode)
            }
        }
    }
}
