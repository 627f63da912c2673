/*
 * Turns a color string into an ARGB int. Text containing @color(key) is resolved through the
 * dynamic theme, with dots in the key turned into underscores. Any other text is read as a literal
 * #RRGGBB or #AARRGGBB. Unparseable input and missing theme entries both give 0.
 */
package com.calverex.smart.dpcore.utils.theme.parse

import android.graphics.Color
import com.calverex.smart.theme.dynamic.resource.core.ThingThemeRes
import com.calverex.utilscore.logger.ThingLogUtil
import java.util.Locale

/**
 * @desc 颜色解析器
 */
object ColorParser {

    /**
     * 解析 #XXXXXX #XXXXXXXX
     * */
    private fun patternARGBColor(value: String): Int {
        // Only lengths 7 and 9 pass, so short forms such as #FFF and color names return 0 before
        // Color.parseColor is tried.
        if (!value.startsWith("#") || (value.length != 7 && value.length != 9)) {
            return 0
        }
        try {
            ThingLogUtil.e("ColorParser", "patternARGBColor color:$value")
            return Color.parseColor(value)
        } catch (exception: Exception) {
            //ignore
        }

        return 0
    }

    /**
     * 解析 @color(...) 格式
     */
    private fun patternColor(value: String): String? {
        val valueLower = value.lowercase(Locale.ROOT)
        var startIndex = 0
        // The whole value is lowercased, so @COLOR(Primary.Text) yields primary.text; only the
        // first @color( and the first ) after it count.
        startIndex = valueLower.indexOf("@color(", startIndex)

        if (startIndex < 0) {
            return null
        }
        startIndex += "@color(".length

        val end = valueLower.indexOf(")", startIndex)
        var key: String? = null

        // For @color() end equals startIndex, and a missing ) gives -1; both leave key null, so
        // getColor falls through to the # parser.
        if (end > startIndex) {
            key = valueLower.substring(startIndex, end)
        }
        return key
    }

    /**
     * 获取主题颜色
     */
    private fun getThemeColor(color: String): Int {
        // For example, primary.text is looked up as primary_text; a null result or an exception
        // maps to 0.
        val theme = color.replace(".", "_")
        ThingLogUtil.e("ColorParser", "getThemeColor color:$color --> theme:${theme}")
        return try {
            ThingThemeRes.DynamicConfig.getColor(theme) ?: 0
        } catch (exception: Exception) {
            0
        }
    }

    /**
     * 解析颜色值
     */
    fun getColor(value: String): Int {
        val color = patternColor(value)
        if (color != null) {
            return getThemeColor(color)
        }
        return patternARGBColor(value)
    }


}
