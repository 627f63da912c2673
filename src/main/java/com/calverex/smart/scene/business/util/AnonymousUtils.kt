/*
 * Strips a fixed prefix from identifiers, but only when the input contains "thing_". Otherwise the
 * input is returned as is.
 */
package com.calverex.smart.scene.business.util

import com.calverex.smart.api.logger.LogUtil

/**
 * <p> 匿名字段还原 </p>
 */
object AnonymousUtils {

    private val anonymousPair = listOf<Pair<String, IntArray>>()

    fun anonymousRevertThing_(inStr: String): String {
        var out = inStr
        val prefixCharArray = intArrayOf('t'.code, 'y'.code, '_'.code)
        var index = 0
        if (out.isNotEmpty() && out.contains("thing_")) {
            index = out.indexOf("thing_", 0, false)
            LogUtil.d("AnonymousUtils", "index: $index")
            LogUtil.d("AnonymousUtils", "lastIndex: ${index + "thing_".length - 1}")

            val prefixChars = CharArray(prefixCharArray.size) { prefixCharArray[it].toChar() }

            // Removes every occurrence of "ty_", not only the first one or the one at index. For
            // example, "thing_ty_a" becomes "thing_a". The computed index is only logged.
            out = out.replace(String(prefixChars), "")
        }
        return out
    }
}
