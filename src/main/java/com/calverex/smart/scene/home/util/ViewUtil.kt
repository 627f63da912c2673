/*
 * Sizes a LinearLayout to fit the screen space left over under fixed top and bottom blocks.
 * resizePadding subtracts several heights from the screen height: the status or top area, fixed dp
 * blocks and any visible navigation bar. It then splits a positive remainder between extra height
 * and inner padding. Bar heights come from Android framework dimension resources looked up by
 * name. Every lookup yields 0 when a resource is absent, which only enlarges the remainder.
 */
package com.calverex.smart.scene.home.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.widget.LinearLayout
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.base.utils.ThingBarUtils
import com.calverex.smart.scene.business.util.UIUtil

internal object ViewUtil {
    private const val TAG = "Scene"

    private val resources: Resources
        get() = MicroContext.getApplication().resources

    /**
     * Reads a framework dimen by name and rescales it by system density over this context's
     * density. For example, 48 px at system density 3.0 and context density 2.75 gives
     * round(52.36) = 52. It returns 0 if the id is absent or the lookup throws NotFoundException.
     */
    private fun getInternalDimensionSize(
        context: Context,
        key: String,
    ): Int {
        var result = 0
        try {
            val resourceId = context.resources.getIdentifier(key, "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
                result =
                    Math.round(
                        result.toFloat() * Resources.getSystem().displayMetrics.density /
                            context.resources.displayMetrics.density,
                    )
            }
        } catch (e: Resources.NotFoundException) {
        }
        return result
    }

    private fun getNavigationBarHeight(context: Context): Int {
        val isPortrait =
            context.resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
        // The cast throws unless the context is an Activity.
        val isBarVisible = ThingBarUtils.isNavBarVisible(context as Activity)
        return if (isBarVisible) {
            // Any orientation other than portrait reads the landscape key.
            getInternalDimensionSize(
                context,
                if (isPortrait) "navigation_bar_height" else "navigation_bar_height_landscape",
            )
        } else {
            0
        }
    }

    private fun getStatusBarHeight(): Int {
        // Uses the application's resources rather than an Activity's, and the value is not
        // density-rescaled.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusHeight = 0
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId)
        }
        /**
         * 以下代码段说明 使用反射方式获取 statusHeight
         */
        if (statusHeight == 0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // This runs only when the public lookup gave 0 and the release is Android 10 or lower.
            // The reflected field holds a resource id, and any failure is printed and leaves the
            // height at 0.
            try {
                val c = Class.forName("com.android.internal.R\$dimen")
                val `object` = c.newInstance()
                val field = c.getField("status_bar_height")
                val field1 = field[`object`]
                val x = field1?.toString()?.toInt()
                if (x != null) {
                    statusHeight = resources.getDimensionPixelSize(x)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return statusHeight
    }

    fun resizePadding(
        context: Activity,
        view: LinearLayout,
        isEleventhGrid: Boolean = false,
        controlBoardBtnBar: Boolean?= false,
    ) {
        // Calls from different threads run one at a time.
        synchronized(ViewUtil::class.java) {
            val dp48 = UIUtil.dp2px(context, 48f)
            // With the status bar shown, the top area is the real status bar height plus 56 dp;
            // otherwise it is a fixed 92 dp.
            val topHeight = if(ThingBarUtils.isStatusBarVisible(context)){
                val statusBarHeight = getStatusBarHeight()
                L.i(TAG,"StatusBarHeight: " + statusBarHeight)
                statusBarHeight + UIUtil.dp2px(context, 56f)
            }else{
                UIUtil.dp2px(context, 92f)
            }
            L.d(TAG, "topHeight: $topHeight")
            val bottomHeight = UIUtil.dp2px(context, 293f)
            L.i(TAG, "emptyContentHeight: $bottomHeight")
            val controlBoard = if (controlBoardBtnBar == true) UIUtil.dp2px(context, 68f) else UIUtil.dp2px(context, 4f)
            val add = UIUtil.dp2px(context, 48f);
            val navigationBarHeight = if (ThingBarUtils.isSupportNavBar() && ThingBarUtils.isNavBarVisible(context)) {
                getNavigationBarHeight(context)
            } else {
                0
            }
            L.i(TAG,"navigationBarHeight: $navigationBarHeight")
            // Example, if dp2px gives 3 px per dp and there is no navigation bar: a screen of 2400
            // with a status bar of 72 gives a top of 240. Subtracting 144, 12, 879 and 144 as well
            // leaves 981.
            val emptyBottomRemainHeight: Int = UIUtil.getScreenHeight(context) - topHeight - dp48 - controlBoard - bottomHeight -add - navigationBarHeight
            L.i(TAG,"emptyBottomRemainHeight: $emptyBottomRemainHeight")
            // A zero or negative remainder leaves the view's height and padding untouched.
            if (emptyBottomRemainHeight > 0) {
                // half is 1/1.68 of the remainder (about 59.5%) and halfControlBoard is the rest,
                // so 981 splits into 583.93 and 397.07.
                val half = emptyBottomRemainHeight / (1.0 + 0.68)
                val halfControlBoard = emptyBottomRemainHeight - half
                val paddingBottom: Double
                val paddingTop: Double
                // The isEleventhGrid layout takes half of each share.
                if (isEleventhGrid) {
                    paddingBottom = half / 2
                    paddingTop = halfControlBoard / 2
                } else {
                    paddingBottom = half
                    paddingTop = halfControlBoard
                }
                val layoutParams = view.layoutParams
                // Fractions are truncated, so in the example the height becomes 879 + 583 + 397 =
                // 1859.
                layoutParams.height = bottomHeight + paddingBottom.toInt() + paddingTop.toInt()
                view.layoutParams = layoutParams
                // Only half of each share is applied as padding, so 397 and 583 become 198 at the
                // top and 291 at the bottom.
                val halfPaddingTop = paddingTop.toInt() / 2
                L.i(TAG,"half paddingTop: $halfPaddingTop")
                val halfPaddingBottom = paddingBottom.toInt() / 2
                L.i(TAG,"half paddingBottom: $halfPaddingBottom")
                view.setPadding(0, halfPaddingTop, 0, halfPaddingBottom)
            }
        }
    }
}
