/*
 * Links a target view to its stored shown flag: the key comes from the view's tag, and the store
 * is chosen by the view's id. showOnce writes the flag and hasShown reads it, so the tag and id
 * must stay the same between the two calls.
 */
package com.calverex.smart.homepage.mask

import android.content.Context
import android.view.View

import com.calverex.smart.android.common.utils.L

/**
 * Guide Mask Layer 的帮助类。
 */
internal object Helper {

    /**
     * key规则: "show_guide_mask_on_view_xxxx", xxxx即为目标 View 的 tag 值。
     * 此 key 一般用于 SharedPreference 架构，
     * 其他存储方案效果类似。
     */
    private const val TAG = "Helper"
    private const val SHOW_GUIDE_PREFIX = "show_guide_mask_on_view"
    /**
     * Views with the same tag share one key, e.g. tag "ipc" gives "show_guide_mask_on_view_ipc".
     */
    private fun generateUniqueId(anchorView: View) = "${SHOW_GUIDE_PREFIX}_${anchorView.tag}"

    private fun saveShown(context: Context, anchorView: View, hasShown: Boolean) {
        (GuideShownProviderAndSaver.getById(anchorView.id) as? IGuideShownSaver)?.save(generateUniqueId(anchorView), hasShown)
    }

    fun hasShown(ctx: Context, targetView: View): Boolean {
        // An id with no matching store yields false, so that guide counts as not shown; the log
        // runs only in that case.
        val hasShown = (GuideShownProviderAndSaver.getById(targetView.id) as? IGuideShownProvider)?.provide(generateUniqueId(targetView)) ?: false.apply {
            L.d(TAG, "${targetView.tag}'s guideView hasShown -> $this")
        }
        return hasShown
    }

    fun showOnce(ctx: Context, targetView: View) {
        saveShown(ctx, targetView, true)
    }
}
