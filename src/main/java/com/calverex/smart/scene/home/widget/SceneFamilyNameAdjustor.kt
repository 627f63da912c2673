/*
 * Pre-draw listener that sets the right margin of a navigation view so it does not crowd the
 * leftmost visible view in views. The target is the wrapper's delegate view if that view had a
 * parent at construction, otherwise the wrapper itself. Each pass takes the smallest left among
 * the visible, laid-out views and chooses a margin of 0 or base. A margin change cancels the draw
 * so layout reruns, and the next pass sees a matching margin and lets drawing go on.
 */
package com.calverex.smart.scene.home.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.R
import com.calverex.smart.uibizcomponents.scenesnav.wrapper.SceneNavWrapper
import kotlin.math.min

class SceneFamilyNameAdjustor(private val homeNavWrapper: SceneNavWrapper, private val views: List<View>) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Sentinel meaning no visible, laid-out view was found.
     */
    private val largeValue = 999999999
    private val base = homeNavWrapper.context.resources.getDimensionPixelSize(R.dimen.thing_theme_dimen_p4)

    private var delegateV: View? = null

    private val isDelegateInflated: Boolean

    init {
        val delegate = homeNavWrapper.delegate
        if (delegate is View) {
            delegateV = delegate
        }
        // Checked only once, so a delegate attached later is not used.
        isDelegateInflated = delegateV?.parent != null
    }

    override fun onPreDraw(): Boolean {
        L.i("SceneFamilyNameAdjustor", "onPreDraw, isDelegateInflated: $isDelegateInflated")
        val cal = if (isDelegateInflated) delegateV else homeNavWrapper

        cal?.let { tabWrapper ->
            if (tabWrapper.visibility != View.VISIBLE || tabWrapper.width <= 0 || tabWrapper.height <= 0) return true
            var left = largeValue
            views.forEach {
                if (it.visibility == View.VISIBLE && it.width > 0 && it.height > 0) {
                    left = min(left, it.left)
                }
            }
            if (left == largeValue) {
                return true
            }
            val lp = tabWrapper.layoutParams as ViewGroup.MarginLayoutParams
            val allowMaxW = left - base
            // Example: with base 8 and left 300, allowMaxW is 292. A measured width of 250 gives
            // margin 0, while 292 or more gives 8.
            val nowRightMargin = if (allowMaxW > tabWrapper.measuredWidth) 0 else base

            L.i("SceneFamilyNameAdjustor", "onPreDraw allowMaxW: $allowMaxW, measuredW:${tabWrapper.measuredWidth}, left: $left, nowRightMargin: ${lp.rightMargin}")
            return if (lp.rightMargin != nowRightMargin) {
                lp.rightMargin = nowRightMargin
                tabWrapper.layoutParams = lp
                // False cancels this frame, so drawing waits for the new margin to be laid out.
                false.also { L.i("SceneFamilyNameAdjustor", "onPreDraw cancel, rightMargin: $nowRightMargin") }
            } else {
                true
            }
        }
        return true
    }
}
