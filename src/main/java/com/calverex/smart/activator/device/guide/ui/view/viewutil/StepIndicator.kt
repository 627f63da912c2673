/*
 * Draws a centred row of numbered 14dp labels, 1 to n, and highlights one of them as the current
 * step. setCount rebuilds every child and then selects the first one. setSelected moves the
 * highlight: it first restores the normal look of the child stored in mLastSelected, then applies
 * the selected look to the new index.
 */
package com.calverex.smart.activator.device.guide.ui.view.viewutil

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.extension.dp2px

/**
 * @Description 分步视图
 */
class StepIndicator: LinearLayout {

    /**
     * Child index of the highlighted label; -1 means nothing has been highlighted yet, so
     * setSelected skips the restore step.
     */
    private var mLastSelected = -1
    constructor(context: Context?
    ) : super(context) {
        // Each constructor sets the same gravity, so the row is centred whichever way the view is
        // inflated.
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context?,
                attrs: AttributeSet?
    ) : super(context, attrs) {
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context?,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * 设置圆点 总数量
     *
     */
    fun setCount(mTotalCount:Int){
        removeAllViews()
        // Labels run from 1 while child indices run from 0, so label p sits at index p-1; a count
        // of 0 or less builds no children.
        for (p in  1 ..mTotalCount){
            AppCompatTextView(context).also {
                setTextColorByResource(it, NORMAL_TEXT_COLOR)
                it.setBackgroundResource(NORMAL_BG)
                it.textSize = TEXT_SIZE
                it.gravity = Gravity.CENTER
                it.text = p.toString()
                // Dropping the first-baseline offset and font padding keeps the 11sp digit centred
                // inside the 14dp box instead of sitting low.
                it.setFirstBaselineToTopHeight(0)
                it.includeFontPadding = false
                // 获取整型的宽度
                val widthInt = WIDTH.dp2px(context)
                // 获取整型的高度
                val heightInt = HEIGHT.dp2px(context)

                // 创建LayoutParams对象，并传入宽度和高度
                val layoutParams = LayoutParams(widthInt, heightInt)
                // 第一个圆点之外的圆点设置左边距
                if (p != 1){
                    // 设置margin属性为整型的值
                    val marginInt = 10.dp2px(context)
                    // Only labels after the first get a 10dp left margin, so three labels take
                    // 3*14 + 2*10 = 62dp in width.
                    layoutParams.leftMargin = marginInt
                }
                this.addView(it,layoutParams)
            }
        }

        // Every rebuild resets the highlight to the first label; with a count of 0 getChildAt
        // returns null and nothing is highlighted.
        setSelected(0)
    }

    /**
     * 设置 选中位
     */
    fun setSelected(position:Int){
        if (mLastSelected != -1){
            // After setCount the stored index may point past the new children; getChildAt then
            // returns null, and the type check skips it.
            val child = getChildAt(mLastSelected)
            if (child is TextView){
                setTextColorByResource(child,NORMAL_TEXT_COLOR)
                child.setBackgroundResource(NORMAL_BG)
            }
        }
        // An out-of-range position highlights nothing, yet it is still stored as the last
        // selection.
        getChildAt(position).also {
            if (it is TextView) {
                setTextColorByResource(it,SELECTED_TEXT_COLOR)
                it.setBackgroundResource(SELECTED_BG)
            }
        }
        mLastSelected = position
    }

    /**
     * setTextColor
     */
    private fun setTextColorByResource(view:TextView,@ColorRes colorId:Int){
        // Resolves the colour resource against the view's own context, so callers pass resource
        // ids, not colour ints.
        view.setTextColor(ContextCompat.getColor(view.context,colorId))
    }

    /**
     * WIDTH, HEIGHT and the 10dp margin are in dp and converted with dp2px; TEXT_SIZE goes through
     * the TextView textSize setter, which reads it as sp.
     */
    companion object{
        const val TEXT_SIZE = 11F
        @ColorRes
        val SELECTED_TEXT_COLOR = R.color.white
        @ColorRes
        val NORMAL_TEXT_COLOR = R.color.config_495054
        @DrawableRes
        val SELECTED_BG = R.drawable.config_shape_number_selected
        @DrawableRes
        val NORMAL_BG = R.drawable.config_shape_number
        const val WIDTH = 14
        const val HEIGHT = 14
    }

}
