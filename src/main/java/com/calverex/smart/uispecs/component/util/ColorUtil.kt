package com.calverex.smart.uispecs.component.util

import android.graphics.Color
import androidx.annotation.ColorInt

/** Colour helpers of the UI components. */
object ColorUtil {
    /** The colour with its alpha set to the fraction (0..1) given, e.g. white at 0.1. */
    @JvmStatic
    @ColorInt
    fun getColor(@ColorInt color: Int, alpha: Float): Int {
        val a = (alpha.coerceIn(0f, 1f) * 255 + 0.5f).toInt()
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }
}
