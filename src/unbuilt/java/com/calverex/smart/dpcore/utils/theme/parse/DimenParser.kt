/*
 * Turns a dimension string into whole pixels. Text containing @dimen(key) is looked up through
 * ThingTheme, and any other text is read as a plain dp number; both are scaled by the
 * application's display density. Null, empty or unparseable input and failed lookups give 0.
 */
package com.calverex.smart.dpcore.utils.theme.parse

import android.content.Context
import com.calverex.smart.dpcore.utils.AppUtils
import com.calverex.smart.theme.ThingTheme
import java.util.Locale

/**
 * @desc 尺寸解析器
 */
object DimenParser {

    private fun dip2pxF(context: Context, dpValue: Float): Float {
        // Adding 0.5 before the callers' toInt() rounds positive values to nearest; for example,
        // 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, then 14.
        return dpValue * context.resources.displayMetrics.density + 0.5f
    }
    @JvmStatic
    fun getDimen(value: String?): Int {
        if (value == null || value.isEmpty()) {
            return 0
        }

        val theme = patternThemeDimen(value)
        if (theme != null) {
            return getThemeDimen(theme)
        }
        return patternIntDimen(value)
    }

    private fun patternIntDimen(value: String): Int {
        //只支持dp为单位
        return try {
            // Only a bare number is accepted: 12dp or 12px fail toFloat and give 0.
            dip2pxF(AppUtils.getApplication(), value.toFloat()).toInt()
        } catch (exception: Exception) {
            0
        }
    }

    private fun patternThemeDimen(value: String): String? {
        val valueLower = value.lowercase(Locale.ROOT)
        var startIndex = 0
        startIndex = valueLower.indexOf("@dimen(", startIndex)
        if (startIndex < 0) {
            return null
        }
        startIndex += "@dimen(".length
        val end = valueLower.indexOf(")", startIndex)
        var key: String? = null
        // The key is lowercased; @dimen() and an unclosed call both return null, which sends
        // getDimen to the numeric path.
        if (end > startIndex) {
            key = valueLower.substring(startIndex, end)
        }
        return key
    }

    private fun getThemeDimen(dimen: String): Int {
        return try {
            // The theme value is treated as dp and scaled the same way as a literal number.
            dip2pxF(AppUtils.getApplication(), ThingTheme.getDimen(dimen)).toInt()
        } catch (exception: Exception) {
            0
        }
    }

}
