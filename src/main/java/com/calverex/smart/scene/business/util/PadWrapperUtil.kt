/*
 * Thin pad and large-screen helpers that pass through to LargeScreen and ThingPadUtil, mostly
 * unchanged.
 */
package com.calverex.smart.scene.business.util

import android.content.Context
import com.calverex.basic.pad.ThingPadUtil
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext

object PadWrapperUtil {

    /**
     * True when LargeScreen shows a pad landscape layout or ThingPadUtil reports a pad device. The
     * result is logged each time.
     */
    fun showAsPadLandScape(): Boolean {
        val isPadMode =
            LargeScreen.showAsPadLandScape(MicroContext.getApplication()) || ThingPadUtil.isPadDevice()
        L.i("PadWrapperUtil", "showAsPadLandScape : " + isPadMode)
        return isPadMode
    }

    fun getMaxWidthForDialogOnPad(context: Context): Int {
        return ThingPadUtil.getMaxWidthForDialogOnPad(context)
    }

    /**
     * 获取适合在平板上弹出的Popup子界面的宽度和高度
     * @param context Context
     */
    fun getPadPopupSizeSpec(context: Context): IntArray {
        return ThingPadUtil.getPadPopupSizeSpec(context)
    }

    /**
     * 获取正常Activity的安全区域尺寸
     */
    fun getSafeSizeForNormalActivity(): IntArray {
        return LargeScreen.getSafeAreaSizeForNormalActivity()
    }

    fun isPadMode(): Boolean{
        return LargeScreen.isPad()
    }

    fun isSplitMode(context: Context) = LargeScreen.isSplitMode(context)

    /**
     * Unlike showAsPadLandScape, this ignores the pad-device check.
     */
    fun showAsNormalPad() = LargeScreen.showAsPadLandScape(MicroContext.getApplication())
}
