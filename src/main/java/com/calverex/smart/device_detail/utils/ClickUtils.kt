package com.calverex.smart.device_detail.utils

import android.os.SystemClock

/** Guards against double taps: a tap counts only when the last counted one is long enough ago. */
object ClickUtils {
    private const val MIN_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    fun isClickValid(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL_MS) return false
        lastClickTime = now
        return true
    }
}
