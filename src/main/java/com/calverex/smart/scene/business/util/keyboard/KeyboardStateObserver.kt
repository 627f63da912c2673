/*
 * Watches an activity's content view for layout changes and turns changes in the visible window
 * height into keyboard show and hide callbacks. Construction registers a global layout listener on
 * the first child of android.R.id.content. On each layout pass that listener measures the visible
 * display frame; when the height differs from the last one seen, it compares it with the root view
 * height and notifies the current listener. The listener can be set or replaced at any time, and
 * the layout listener stays registered until removekeyboardVisibilityListener is called. A
 * separate static check, isSoftShowing, answers the same question once from the decor view.
 */
package com.calverex.smart.scene.business.util.keyboard

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class KeyboardStateObserver private constructor(activity: Activity) {
    companion object {

        private val TAG: String = "KeyboardStateObserver"

        /**
         * Returns how much taller the real display is than the usable area that getMetrics
         * reports, and treats that as the navigation bar height; it returns 0 when they are equal
         * or the usable height is larger.
         */
        private fun getSoftButtonsBarHeight(activity: Activity): Int {

            val metrics = DisplayMetrics()
            //这个方法获取可能不是真实屏幕的高度
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val usableHeight = metrics.heightPixels
            //获取当前屏幕的真实高度
            activity.windowManager.defaultDisplay.getRealMetrics(metrics)
            val realHeight = metrics.heightPixels
            return if (realHeight > usableHeight) {
                realHeight - usableHeight
            } else {
                0
            }
        }

        fun isSoftShowing(activity: Activity): Boolean {
            //获取当前屏幕的真实高度
            val screenHeight = activity.window.decorView.height
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            //屏幕高度, 减去可视高度, 得到的差值就是底部虚拟按键栏的高度, 如果大于0, 则表示此时正在显示虚拟按键栏
            val softButtonsBarHeight: Int = getSoftButtonsBarHeight(activity)
            // The panel counts as showing when the visible frame ends more than the bar height
            // above the decor view's bottom; for example, height 2400, bar 0 and frame bottom 1500
            // give true.
            return screenHeight > rect.bottom + softButtonsBarHeight
        }

        fun getKeyboardStateObserver(activity: Activity): KeyboardStateObserver {
            // Each call builds a new observer, and each one registers its own layout listener.
            return KeyboardStateObserver(activity)
        }
    }

    private var listener: OnKeyboardVisibilityListener? = null
    private val mChildOfContent: View
    private var usableHeightPrevious = 0
    private val glListener: ViewTreeObserver.OnGlobalLayoutListener

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // Only a changed height is reported; usableHeightPrevious starts at 0, so the first layout
        // with a nonzero visible height always reports show or hide.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // More than a quarter of the root height hidden means the panel is up: root 2000 and
            // visible 1200 give 800 > 500, so show; visible 1900 gives 100, so hide.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                listener?.onKeyboardShow()
            } else {
                listener?.onKeyboardHide()
            }
            usableHeightPrevious = usableHeightNow
        }
    }

    init {
        // The content view must already be set before construction, because the observed view is
        // its first child.
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        glListener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(glListener)
    }

    fun removekeyboardVisibilityListener() {
        mChildOfContent.viewTreeObserver.removeOnGlobalLayoutListener(glListener)
    }

    fun setKeyboardVisibilityListener(listener: OnKeyboardVisibilityListener?) {
        this.listener = listener
    }

    /** Hears show and hide as one change of visibility. */
    fun setKeyboardVisibilityListener(listener: KeyboardVisibilityListener?) {
        this.listener = listener?.let {
            object : OnKeyboardVisibilityListener {
                override fun onKeyboardShow() = it.onKeyboardVisibilityChanged(true)
                override fun onKeyboardHide() = it.onKeyboardVisibilityChanged(false)
            }
        }
    }

    /** The input panel was shown (true) or hidden (false). */
    fun interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean)
    }

    /**
     * 输入面板状态监听
     */
    interface OnKeyboardVisibilityListener {

        /**
         * 输入面板显示
         */
        fun onKeyboardShow()

        /**
         * 输入面板隐藏
         */
        fun onKeyboardHide()
    }
}
