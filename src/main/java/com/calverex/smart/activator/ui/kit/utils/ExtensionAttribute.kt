/*
 * Small UI helpers: a fragment's Application, mm:ss text for a count of seconds, and a check for
 * Wi-Fi config modes.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.app.Application
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum

fun Fragment.getApplication(): Application {
    return context!!.applicationContext as Application
}

/**
 * A leading zero is added to minutes and to seconds below 10. For example, 125 gives 02:05 and 600
 * gives 10:00. Minutes are not wrapped at 60.
 */
fun formatToMinute(timer: Long): String {
    val minute = timer / 60;
    val second = timer % 60;
    if (minute <= 9) {
        if (second <= 9) {
            return "0%s:0%s".format(minute, second)
        } else {
            return "0%s:%s".format(minute, second)
        }
    } else {
        if (second <= 9) {
            return "%s:0%s".format(minute, second)
        } else {
            return "%s:%s".format(minute, second)
        }
    }
}

fun isWifiMode(mode: Int) = mode == ConfigModeEnum.EZ.type || mode == ConfigModeEnum.AP.type
