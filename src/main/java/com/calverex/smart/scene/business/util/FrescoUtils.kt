package com.calverex.smart.scene.business.util

import android.content.Context
import android.content.pm.PackageManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The scene pages' image cache: scene covers and icons are fetched once and kept by Fresco, so
 * after an app update (which may ship new scene artwork under the same addresses) the cached
 * images are dropped once.
 */
object FrescoUtils {
    private const val TAG = "FrescoUtils"
    private const val PREFS = "scene_image_cache"
    private const val KEY_VERSION = "app_version"

    /**
     * Whether the app version differs from the one the scene images were cached under; the
     * current version is recorded, so this is true once per update (and on the first run).
     */
    fun checkVersionChange(): Boolean {
        val context = MicroContext.getApplication() ?: return false
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getString(KEY_VERSION, null) == version) {
            return false
        }
        prefs.edit().putString(KEY_VERSION, version).apply()
        return true
    }

    /** Drops the cached images (memory and disk), so scene images are fetched again. */
    fun evictSceneUriImage() {
        if (!Fresco.hasBeenInitialized()) {
            return
        }
        L.i(TAG, "app version changed, evict cached scene images")
        Fresco.getImagePipeline().clearCaches()
    }
}
