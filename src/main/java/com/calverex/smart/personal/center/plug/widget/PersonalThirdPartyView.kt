package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView

/**
 * The app's own third-party services section: a title row (the section's name, then "more" and
 * its arrow at the end); the services are added below it.
 */
class PersonalThirdPartyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IThirdPartyView {

    private val nameView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
    private val moreView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        visibility = GONE
    }
    private val arrowView = TextView(context).apply {
        text = ">"
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        val titleRow = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(moreView)
            addView(arrowView)
        }
        addView(titleRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override var itemName: String?
        get() = nameView.text?.toString()
        set(value) {
            nameView.text = value
        }

    override var moreServiceTitle: String?
        get() = moreView.text?.toString()
        set(value) {
            moreView.text = value
        }

    override var showMoreServiceTitle: Boolean
        get() = moreView.visibility == VISIBLE
        set(value) {
            moreView.visibility = if (value) VISIBLE else GONE
        }

    override var showArrowRightIcon: Boolean
        get() = arrowView.visibility == VISIBLE
        set(value) {
            arrowView.visibility = if (value) VISIBLE else GONE
        }
}
