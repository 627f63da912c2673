package com.calverex.smart.theme.util

import android.content.res.Configuration
import com.calverex.smart.api.MicroContext

/** Whether the system is in dark mode now. */
object NightModeUtil {
    @JvmStatic
    fun isSystemNightYesMode(): Boolean {
        val uiMode = MicroContext.getApplication().resources.configuration.uiMode
        return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /** The app follows the system's night mode (the theme's app UI mode 3). */
    @JvmStatic
    fun isAppFollowSystemMode(): Boolean = com.calverex.smart.theme.ThingTheme.getAppUiMode() == 3

    /** The app is always dark (the theme's app UI mode 1). */
    @JvmStatic
    fun isAppNightYesMode(): Boolean = com.calverex.smart.theme.ThingTheme.getAppUiMode() == 1
}
