/*
 * Reports to a caller-supplied callback whether the current window has a folding display feature
 * and along which axis, using the Jetpack WindowManager layout stream. initWindowInfoTracker must
 * run first: it builds the callback adapter and stores the FoldableCallback.
 * addWindowLayoutInfoListener then wraps that callback in a new consumer registered on the main
 * executor. removeWindowLayoutInfoListener unregisters only the most recently created consumer.
 */
package com.calverex.smart.ipc.panel.api.base.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo

class FoldableManager {


    private var mFoldableCallback: FoldableCallback? = null
    private var layoutStateChangeCallback: LayoutStateChangeCallback? = null

    private var windowInfoTracker: WindowInfoTrackerCallbackAdapter? = null

    /**
     * 注册监听 监听可折叠手机的变化
     */
    fun addWindowLayoutInfoListener(context: Context) {
        // Each call replaces the stored consumer, so a consumer registered by an earlier call can
        // no longer be reached by removeWindowLayoutInfoListener.
        layoutStateChangeCallback = LayoutStateChangeCallback()
        layoutStateChangeCallback?.let {
            // The callback is copied at registration time; if initWindowInfoTracker has not run,
            // windowInfoTracker is null and the ?. call skips registration.
            it.foldableCallback = this.mFoldableCallback
            windowInfoTracker?.addWindowLayoutInfoListener(context, ContextCompat.getMainExecutor(context),
                it
            )
        }
    }

    /**
     * 初始化
     */
    fun initWindowInfoTracker(context: Context, callback: FoldableCallback) {
        windowInfoTracker =
            WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(context))
        this.mFoldableCallback = callback
    }


    /**
     * 移除注册
     */
    fun removeWindowLayoutInfoListener() {
        layoutStateChangeCallback?.let {
            windowInfoTracker?.removeWindowLayoutInfoListener(it)
        }
    }


    class LayoutStateChangeCallback: Consumer<WindowLayoutInfo> {

        var foldableCallback: FoldableCallback? = null

        override fun accept(newLayoutInfo: WindowLayoutInfo) {
            try {
                // Only the first display feature is inspected, so a folding feature listed at any
                // later index is reported as not foldable.
                if(newLayoutInfo.displayFeatures.isNotEmpty() && newLayoutInfo.displayFeatures[0] is FoldingFeature) {
                    val feature = newLayoutInfo.displayFeatures[0] as FoldingFeature
                    val orientation = feature.orientation
                    // 半开状态目前未使用
                    val isFolding =
                        feature.state == FoldingFeature.State.HALF_OPENED
                    // HORIZONTAL maps to 1 and any other orientation to 0, matching the interface
                    // comment: 1 is a top-bottom fold, 0 a left-right fold.
                    foldableCallback?.isFoldable(true, if(orientation == FoldingFeature.Orientation.HORIZONTAL) 1 else 0)
                } else {
                    foldableCallback?.isFoldable(false, 0)
                }

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    interface FoldableCallback {
        /**
         * When foldable is false, foldDirection is always 0.
         */
        fun isFoldable(foldable: Boolean, foldDirection: Int);//返回当前折叠状态，折叠：0为左右折叠，1为上下折叠


    }
}
