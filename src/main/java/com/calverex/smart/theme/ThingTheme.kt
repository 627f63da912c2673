package com.calverex.smart.theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import org.json.JSONObject
import com.calverex.smart.theme.config.type.DimenType

/**
 * The app's colour and dimension theme. Its values come from the theme config (THEME_CONFIG_JSON):
 * background colours B1 (page) .. B6 (tab bar), main colours M1 .. M4 with their variants Mx_1,
 * the dimension table (dp) and the UI mode (1 dark, 2 light, 3 follow the system).
 * The thing_theme_color_* colour resources hold the same palette.
 */
object ThingTheme {

    private const val THEME_CONFIG_JSON = """{
  "appUiMode": 2,
  "colors": {
    "B1": "#F8F8F8", "B2": "#FFFFFF", "B3": "#FFFFFF", "B4": "#FFFFFF", "B5": "#FFFFFF", "B6": "#FFFFFF",
    "M1": "#FF5A28", "M2": "#FF4444", "M3": "#00CC99", "M4": "#1989FA", "M5": "#FFA000",
    "M1_1": "#FF7D57", "M2_1": "#FF6E6E", "M3_1": "#33D6AD"
  },
  "dimens": {"P2": 8, "P3": 12, "P4": 16, "P6": 24, "P8": 32, "I5": 40, "IC5": 56, "T6.h": 22}
}"""

    private val config = JSONObject(THEME_CONFIG_JSON)
    private val colors = config.getJSONObject("colors")
    private val dimens = config.getJSONObject("dimens")

    private fun color(key: String): Int = Color.parseColor(colors.getString(key))

    @JvmField val B1: Int = color("B1")
    @JvmField val B2: Int = color("B2")
    @JvmField val B3: Int = color("B3")
    @JvmField val B4: Int = color("B4")
    @JvmField val B6: Int = color("B6")
    @JvmField val M1: Int = color("M1")
    @JvmField val M2: Int = color("M2")
    @JvmField val M3: Int = color("M3")
    @JvmField val M4: Int = color("M4")
    @JvmField val M1_1: Int = color("M1_1")
    @JvmField val M2_1: Int = color("M2_1")
    @JvmField val M3_1: Int = color("M3_1")

    @JvmStatic val b1: Int get() = B1
    @JvmStatic val b2: Int get() = B2
    @JvmStatic val b3: Int get() = B3
    @JvmStatic val b4: Int get() = B4
    @JvmStatic val b6: Int get() = B6
    @JvmStatic val m1: Int get() = M1
    @JvmStatic val m2: Int get() = M2
    @JvmStatic val m3: Int get() = M3
    @JvmStatic val m4: Int get() = M4
    @JvmStatic val m1_1: Int get() = M1_1

    @JvmStatic fun B1(): CustomColor = CustomColor(B1)
    @JvmStatic fun B2(): CustomColor = CustomColor(B2)
    @JvmStatic fun B3(): CustomColor = CustomColor(B3)
    @JvmStatic fun B4(): CustomColor = CustomColor(B4)
    @JvmStatic fun B6(): CustomColor = CustomColor(B6)

    @JvmStatic fun M1(): CustomColor = CustomColor(M1)
    @JvmStatic fun M2(): CustomColor = CustomColor(M2)
    @JvmStatic fun M3(): CustomColor = CustomColor(M3)
    @JvmStatic fun M2_1(): CustomColor = CustomColor(M2_1)
    @JvmStatic fun M3_1(): CustomColor = CustomColor(M3_1)

    @JvmStatic fun CustomColor(@ColorInt color: Int): CustomColor = com.calverex.smart.theme.CustomColor(color)

    @JvmStatic fun getThemeConfigJson(): String = THEME_CONFIG_JSON

    /** 1: always dark, 2: always light, 3: follows the system night mode. */
    @JvmStatic fun getAppUiMode(): Int = config.getInt("appUiMode")

    @JvmStatic fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Dimension in px of a dimen resource. */
    @JvmStatic fun getDimen(context: Context, dimenRes: Int): Float = context.resources.getDimension(dimenRes)

    /** Dimension in dp of a key of the theme's table (DimenType); 0 for an unknown key. */
    @JvmStatic fun getDimen(key: String): Float = dimens.optDouble(key, 0.0).toFloat()

    /** Dimension in dp of a key of the theme's table. */
    @JvmStatic fun getDimen(type: DimenType): Float = getDimen(type.name)

    /** Perceived brightness of at least half: dark content reads on it. */
    @JvmStatic fun isLightColor(@ColorInt color: Int): Boolean {
        val brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
        return brightness >= 128
    }

    @JvmStatic fun isDarkColor(@ColorInt color: Int): Boolean = !isLightColor(color)

    @JvmStatic fun colorWithAlpha(@ColorInt color: Int, alpha: Float): Int {
        val a = (alpha.coerceIn(0f, 1f) * 255 + 0.5f).toInt()
        return (color and 0x00FFFFFF) or (a shl 24)
    }

    /** The colour of a control that can't be used: the same colour at 30 %. */
    @JvmStatic fun disableColor(@ColorInt color: Int): Int =
        colorWithAlpha(color, Color.alpha(color) / 255f * 0.3f)

    /** A grey shade of the colour: 5 % darker on a light colour, 5 % lighter on a dark one. */
    @JvmStatic fun greyColor(@ColorInt color: Int): Int = blend(color, 0.05f)

    /** The colour of a pressed control: 10 % darker on a light colour, 10 % lighter on a dark one. */
    @JvmStatic fun pressedColor(@ColorInt color: Int): Int = blend(color, 0.1f)

    private fun blend(color: Int, ratio: Float): Int {
        val target = if (isLightColor(color)) 0 else 255
        fun mix(c: Int) = (c + (target - c) * ratio + 0.5f).toInt()
        return Color.argb(Color.alpha(color), mix(Color.red(color)), mix(Color.green(color)), mix(Color.blue(color)))
    }
}
