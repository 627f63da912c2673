package com.calverex.smart.widget.common.toolbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean

/**
 * The app's title bar: actions on the left and right, a centred title and a line under it.
 * The setters return the toolbar so that calls chain.
 */
open class ThingCommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftActions = LinearLayout(context)
    private val rightActions = LinearLayout(context)
    private val titleView = TextView(context)
    private val titleBarLine = View(context)
    /** The bar's main content area, under the title and actions: it carries the bar's colour. */
    private val mainContent = View(context)
    private var barColor = ThingTheme.B2

    init {
        val height = dp(56)
        mainContent.id = R.id.main_content
        mainContent.setBackgroundColor(barColor)
        addView(mainContent, LayoutParams(LayoutParams.MATCH_PARENT, height))
        titleView.gravity = Gravity.CENTER
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.setTextColor(ThingTheme.B2().n1)
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER))
        leftActions.gravity = Gravity.CENTER_VERTICAL
        addView(leftActions, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START or Gravity.CENTER_VERTICAL))
        rightActions.gravity = Gravity.CENTER_VERTICAL
        addView(rightActions, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END or Gravity.CENTER_VERTICAL))
        titleBarLine.setBackgroundColor(ThingTheme.B2().n7)
        addView(titleBarLine, LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM))
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    fun setTitle(title: CharSequence?): ThingCommonToolbar {
        titleView.text = title
        return this
    }

    fun setTitle(titleRes: Int): ThingCommonToolbar = setTitle(context.getString(titleRes))

    fun hideTitleBarLine(): ThingCommonToolbar {
        titleBarLine.visibility = View.GONE
        return this
    }

    /** Background of the bar; titles and text actions take the colour that reads on it. */
    fun setToolbarBackgroundColor(color: Int): ThingCommonToolbar {
        barColor = color
        mainContent.setBackgroundColor(color)
        val textColor = textColorOn(color)
        titleView.setTextColor(textColor)
        for (group in arrayOf(leftActions, rightActions)) {
            for (i in 0 until group.childCount) {
                (group.getChildAt(i) as? TextView)?.setTextColor(textColor)
            }
        }
        return this
    }

    fun addLeftAction(bean: ToolbarBean): ThingCommonToolbar {
        leftActions.addView(actionView(bean))
        return this
    }

    /** The back arrow at the start of the bar. */
    fun addBackAction(onClick: View.OnClickListener?): ThingCommonToolbar =
        addLeftAction(ToolbarBean(ToolbarActionType.Icon, com.belnovia.belnovia.R.drawable.uispecs_toolbar_back, onClick))

    fun addRightAction(bean: ToolbarBean): ThingCommonToolbar {
        rightActions.addView(actionView(bean))
        return this
    }

    /** Takes every action off the end of the bar. */
    fun removeAllRightActions(): ThingCommonToolbar {
        rightActions.removeAllViews()
        return this
    }

    /** The bar itself (title, actions and line), e.g. to measure its height once laid out. */
    val toolbar: View?
        get() = this

    fun getLeftAction(index: Int): View? = leftActions.getChildAt(index)

    fun getRightAction(index: Int): View? = rightActions.getChildAt(index)

    /** The text colour that reads on the bar; a see-through bar shows the page, so it keeps the bar's own. */
    private fun textColorOn(color: Int): Int =
        ThingTheme.CustomColor(if (android.graphics.Color.alpha(color) == 0) ThingTheme.B2 else color).n1

    private fun actionView(bean: ToolbarBean): View {
        val padding = dp(16)
        val view: View = if (bean.type == ToolbarActionType.Icon) {
            ImageView(context).apply {
                setImageResource(bean.resId)
                setPadding(padding, 0, padding, 0)
            }
        } else {
            TextView(context).apply {
                text = bean.text ?: context.getString(bean.resId)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(textColorOn(barColor))
                typeface = if (bean.textType == TextType.Bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                gravity = Gravity.CENTER
                setPadding(padding, 0, padding, 0)
            }
        }
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        view.setOnClickListener(bean.onClick)
        return view
    }
}
