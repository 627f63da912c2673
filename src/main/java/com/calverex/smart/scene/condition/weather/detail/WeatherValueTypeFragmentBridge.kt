package com.calverex.smart.scene.condition.weather.detail

import android.view.MotionEvent
import android.view.View

/**
 * A weather value page that wants the screen's touches before its views get them (to hide the
 * keyboard when a touch lands outside the value field).
 */
interface WeatherValueTypeFragmentBridge {
    /** True when the page consumed the touch; focusView is the screen's focused view. */
    fun dispatchTouchFromActivity(ev: MotionEvent, focusView: View?): Boolean
}
