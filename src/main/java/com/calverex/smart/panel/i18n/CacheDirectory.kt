/*
 * Finds the app's internal files directory, preferring a path cached in preferences and saving the
 * files directory there on first use, then builds the "deletable" subdirectory under it. Both
 * return an empty string when no path can be found.
 */
package com.calverex.smart.panel.i18n

import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import java.io.File

object CacheDirectory {
    private fun resolveCacheDir(): String {
        return PreferencesUtil.getString("thing_cache_internal_directory").takeIf {
            !it.isNullOrEmpty()
        }
            ?: ThingSmartSdk.getApplication().run {
                filesDir.absolutePath.takeIf { !it.isNullOrEmpty() }?.also {
                    PreferencesUtil.set("thing_cache_internal_directory", it)
                }
            }
            .orEmpty()
    }

    fun getDeletableDir(): String {
        val internal = resolveCacheDir()
        return if (internal.isEmpty()) "" else "$internal${File.separator}deletable${File.separator}"
    }
}
