package com.calverex.smart.theme.config.util

import android.graphics.Color

/** Small colour helpers of the theme: alpha of a colour int, a colour with another alpha. */
object ColorUtil {
    /** The colour's alpha, 0 to 255. */
    @JvmStatic
    fun alpha(color: Int): Int = Color.alpha(color)

    /** The colour with its alpha set to alpha (0 to 1) times 255. */
    @JvmStatic
    fun colorWithAlpha(color: Int, alpha: Float): Int {
        val a = (alpha.coerceIn(0f, 1f) * 255).toInt()
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * "#RRGGBB" with the alpha as hex digits put in front: ("#F6F7FB", "cc") gives "#CCF6F7FB". A
     * one-digit alpha is padded ("8" gives "08").
     */
    @JvmStatic
    fun appendAlphaChannel(color: String, alphaHex: String): String {
        val rgb = color.removePrefix("#").takeLast(6)
        val a = alphaHex.padStart(2, '0').takeLast(2)
        return "#" + (a + rgb).uppercase()
    }
}
