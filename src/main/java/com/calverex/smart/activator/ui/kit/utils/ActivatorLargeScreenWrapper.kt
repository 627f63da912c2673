/*
 * Exposes LargeScreen and ThingPadUtil size and mode queries as static methods for Java callers.
 * Most methods forward directly, and only getActivitySafeSize adds logic of its own.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.common.ktx.resolveActivity

/**
 * @description: 为了更方便Java调用，在这里对LargeScreen提供的方法进行一次转换。
 */
internal object ActivatorLargeScreenWrapper {

    @JvmStatic
    fun getActivitySafeSize(context: Context): IntArray {
        // This array is returned only when the context does not resolve to an Activity, and it
        // gives {0, 0}. Otherwise split mode gives the safe area size and any other case gives the
        // maximum window size.
        val size = IntArray(2)
        if (context.resolveActivity() != null) {
            if (LargeScreen.isSplitMode(context)) {
                return LargeScreen.getSafeAreaSize(context)
            } else {
                return LargeScreen.getMaxWindowSizeInt(context)
            }
        }
        size[0] = 0
        size[1] = 0
        return size
    }

    @JvmStatic
    fun getMaxWidthForPopup(context: Context): Int {
        return ThingPadUtil.getMaxWidthForDialogOnPad(context)
    }

    @JvmStatic
    fun getPopupSafeArea(context: Context): IntArray {
        return ThingPadUtil.getPadPopupSizeSpec(context)
    }

    @JvmStatic
    fun getWindowSizeInt(context: Context): IntArray {
        return LargeScreen.getMaxWindowSizeInt(context)
    }

    @JvmStatic
    fun isPad(): Boolean {
        return LargeScreen.isPad()
    }

    @JvmStatic
    fun isSplitMode(context: Context): Boolean {
        return LargeScreen.isSplitMode(context)
    }

    @JvmStatic
    fun isSplitOrPad(context: Context): Boolean {
        return LargeScreen.isSplitOrPad(context)
    }

    @JvmStatic
    fun showAsNormalPad(context: Context): Boolean {
        return LargeScreen.showAsNormalPad(context)
    }
}
