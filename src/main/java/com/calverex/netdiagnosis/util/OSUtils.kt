package com.calverex.netdiagnosis.util

import android.view.View
import android.view.Window

/**
 * Status bar helpers of the diagnosis screens.
 */
object OSUtils {

    /**
     * Dark status bar icons on a light bar when light is true, light icons otherwise.
     */
    @JvmStatic
    fun setCustomStatusbar(window: Window, light: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
