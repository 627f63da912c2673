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
}
