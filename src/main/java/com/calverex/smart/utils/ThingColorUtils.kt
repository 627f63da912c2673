package com.calverex.smart.utils

import android.graphics.Color
import com.calverex.smart.theme.ThingTheme

/**
 * Resolves theme colour tokens: "@Color(B1)" is a background or main colour of the theme,
 * "@Color(B1.N3)" the text colour of level 3 on that background (N1 strongest .. N9 faintest: the
 * contrasting colour, black on a light background and white on a dark one, at the level's alpha).
 * A token it can't read gives transparent.
 */
object ThingColorUtils {
    private val TOKEN = Regex("@Color\\(\\s*([A-Z][0-9](?:_[0-9])?)(?:\\.N([1-9]))?\\s*\\)")
    private val LEVEL_ALPHA = floatArrayOf(0.9f, 0.7f, 0.5f, 0.3f, 0.2f, 0.1f, 0.08f, 0.05f, 0.03f)

    @JvmStatic
    fun getColor(token: String?): Int {
        val match = token?.let { TOKEN.matchEntire(it.trim()) } ?: return Color.TRANSPARENT
        val base = baseColor(match.groupValues[1]) ?: return Color.TRANSPARENT
        val level = match.groupValues[2]
        if (level.isEmpty()) return base
        val contrast = if (ThingTheme.isLightColor(base)) Color.BLACK else Color.WHITE
        return ThingTheme.colorWithAlpha(contrast, LEVEL_ALPHA[level.toInt() - 1])
    }

    private fun baseColor(name: String): Int? = when (name) {
        "B1" -> ThingTheme.B1
        "B2" -> ThingTheme.B2
        "B3" -> ThingTheme.B3
        "B4" -> ThingTheme.B4
        "B6" -> ThingTheme.B6
        "M1" -> ThingTheme.M1
        "M2" -> ThingTheme.M2
        "M3" -> ThingTheme.M3
        "M4" -> ThingTheme.M4
        "M1_1" -> ThingTheme.M1_1
        "M2_1" -> ThingTheme.M2_1
        "M3_1" -> ThingTheme.M3_1
        else -> null
    }
}
