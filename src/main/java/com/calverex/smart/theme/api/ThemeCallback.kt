package com.calverex.smart.theme.api

import android.app.Activity

/**
 * Hears the app's theme change between day and night: beforeViewUpdated runs for each open
 * activity before its views are restyled, onUiModeChanged once the mode changed.
 */
interface ThemeCallback {

    fun onUiModeChanged(isNightMode: Boolean) {
    }

    fun beforeViewUpdated(activity: Activity, isNightMode: Boolean) {
    }
}
