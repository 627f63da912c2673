/*
 * Reports whether the app UI should render dark from the app UI mode; any unlisted mode reads as
 * light.
 */
package com.calverex.smart.home.theme.api

import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.util.NightModeUtil

fun isDarkMode(): Boolean {
    return when (ThingTheme.getAppUiMode()) {
        // always dark
        1 -> {
            true
        }

        // follow the system night mode
        3 -> {

            NightModeUtil.isSystemNightYesMode()
        }
        else -> {
            false
        }
    }
}
