/*
 * Helpers for the home skin theme: a date-window check for whether a theme is active, a config
 * flag lookup through the Tangram service, a file-suffix extractor and the skin cache directory.
 * shouldInterceptSkinConfig combines that config flag with the pad check, so either one alone
 * makes it true.
 */
package com.calverex.smart.home.theme.api

import android.text.TextUtils

import com.calverex.smart.api.MicroContext
import com.calverex.smart.base.utils.ThingPathUtils
import com.calverex.smart.thingtangramapi.TangramApiService
import com.calverex.stencil.utils.PadUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.reflect.KClass

fun isHomeThemeEnabled(startTime: String?, endTime: String?): Boolean {
    if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return false
    if ("INFINITE" == startTime && "INFINITE" == endTime) {
        return true
    }
    val formatter = SimpleDateFormat("yyyyMMdd")
    try {
        // Dates parse as local midnight, so a window closes at the very start of its end day; a
        // single "INFINITE" bound fails to parse and yields false.
        val startDate = formatter.parse(startTime!!)?.time ?: -1L
        val endDate = formatter.parse(endTime!!)?.time ?: -1L
        val now = System.currentTimeMillis()
        // Equal start and end dates yield false.
        return endDate > startDate && now >= startDate && now <= endDate
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun isOldContainer(): Boolean {
    val service = getService(TangramApiService::class)
    return service?.path("HomeBase:HomeSkin")
        ?.valueBoolean("LegacyContainer", false)
        ?: false
}

fun <T : Any> getService(clz: KClass<T>): T? = MicroContext.findServiceByInterface<T>(clz.qualifiedName)

/**
 * Splits at the first dot, so "a.b.PNG" gives "b.png"; no dot or a trailing dot gives null.
 */
fun getSuffix(string: String): String? {
    val index = string.indexOf(".")
    if (index != -1 && index != string.length - 1) {
        return string.substring(index + 1).lowercase(Locale.ROOT)
    }
    return null
}

fun getSkinDirectory(): File {
    return ThingPathUtils.getExternalCacheDirectory(MicroContext.getApplication(), "skin")
}

fun shouldInterceptSkinConfig(): Boolean {
    return isOldContainer() || PadUtil.isPad()
}
