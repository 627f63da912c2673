/*
 * Builds a popup window that holds a ThingCommonListPopover with one option per TagManagerHubItem
 * and shows it next to an anchor view. showHub maps the items to options in the same order, so
 * TagPopItemClickListener can look up the clicked item by position and dismiss the window. On
 * tablets the list is measured first, and if it does not fit below the anchor it is placed above
 * it at an explicit location. In every other case it drops down from the anchor.
 */
package com.calverex.smart.family.roomwithtag.iview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import com.calverex.smart.family.main.view.R
import com.calverex.smart.homepage.getActivity
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.popover.ThingCommonListPopover
import com.calverex.smart.widget.common.popover.option.ThingCommonPopoverOption
import com.calverex.stencil.utils.PadUtil

object TagManagerOptionsHub {

    /**
     * Returns the height of the decor view child whose id is statusBarBackground, or 0 when there
     * is no such child.
     */
    private fun getStatusHeight(rootLayout: ViewGroup): Int {
        var statusHeight = 0
        var i = 0
        val childCount = rootLayout.childCount
        while (true) {
            if (i >= childCount) {
                break
            }
            val childAt = rootLayout.getChildAt(i)
            if (childAt.id == android.R.id.statusBarBackground) {
                statusHeight = childAt.height
                break
            }
            i++
        }
        return statusHeight
    }

    /**
     * Measures with an upper bound of 9999 pixels on both axes, so measuredWidth and
     * measuredHeight give the view's wrapped size before it is attached.
     */
    private fun measure(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
        )
    }

    /**
     * 在锚点视图旁显示标签操作弹窗
     */
    fun showHub(
        context: Context,
        anchor: View,
        list: List<TagManagerHubItem>
    ) {
        // Without an activity there is no decor view to position against, so nothing is shown.
        val activityFromView = getActivity(context) ?: return
        val contentPop = PopupWindow(context)
        contentPop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentPop.width = ViewGroup.LayoutParams.WRAP_CONTENT
        contentPop.setBackgroundDrawable(ColorDrawable())
        contentPop.isFocusable = true
        val rootLayout = activityFromView.window.decorView
        val loc = intArrayOf(0, 0)
        anchor.getLocationInWindow(loc)
        val rootView = FrameLayout(context)
        rootView.minimumWidth = context.resources.getDimensionPixelSize(R.dimen.thing_dp_150)
        val listPop = ThingCommonListPopover(context)
        listPop.arrowOrientation = 0
        listPop.setItemClickListener(
            TagPopItemClickListener(contentPop, list)
        )
        val options = ArrayList<ThingCommonPopoverOption>(list.size)
        (options as java.util.Collection<ThingCommonPopoverOption>).addAll(list.map(TagManagerHubItem::toOption))
        listPop.setOptions(options)
        ViewCompat.setBackgroundTintList(
            listPop,
            ColorStateList.valueOf(ThingTheme.b4)
        )
        ViewCompat.setBackgroundTintMode(
            listPop,
            PorterDuff.Mode.SRC_IN
        )

        var contentDropDownAble = true
        // 测量弹窗高度, 下方空间不足时改为在锚点上方显示
        if (PadUtil.isPad()) {
            measure(listPop)
            val listHeight = listPop.measuredHeight
            // This is the space left below the anchor. For example, a root height of 2000, a list
            // of 600, and an anchor of height 100 at y 1500 give -200, so the popover moves above
            // the anchor.
            val offest = rootLayout.height - listHeight - anchor.height - loc[1]
            if (offest < 0) {
                listPop.arrowOrientation = 1
                contentDropDownAble = false
            }
        }
        val arrowExtraMargin =
            context.resources.getDimensionPixelSize(R.dimen.thing_dp_12)
        val arrowHeight =
            context.resources.getDimensionPixelSize(R.dimen.thing_dp_18)
        // This is the distance from the anchor's center to the root's right edge, minus half the
        // arrow and a margin. For example, width 1080, an anchor of width 100 at x 900, an arrow
        // of 54 and a margin of 36 give 1080 - 50 - 900 - 27 - 36 = 67.
        listPop.arrowRightMargin = (rootLayout.width - anchor.width / 2 - loc[0]) -
                arrowHeight / 2 - arrowExtraMargin
        listPop.arrowDirection = 2
        rootView.addView(
            listPop,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        contentPop.contentView = rootView
        if (contentDropDownAble) {
            contentPop.showAsDropDown(anchor, 0, 0, 0)
        } else {
            measure(contentPop.contentView)
            // Aligns the window's right edge with the root's right edge and puts its bottom at the
            // anchor's top, shifted by the status bar height.
            val location = rootLayout.width - contentPop.contentView.measuredWidth
            val top =
                loc[1] - contentPop.contentView.measuredHeight + getStatusHeight(rootLayout as ViewGroup)
            contentPop.showAtLocation(
                activityFromView.window.decorView,
                Gravity.NO_GRAVITY,
                location, top
            );
        }
    }
}
