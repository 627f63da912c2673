package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.facebook.drawee.view.SimpleDraweeView

/** One third-party service as the app draws it: its icon, its name and the "new" badge. */
abstract class PersonalThirdPartyItemView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, orientation: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    protected val iconView = SimpleDraweeView(context)
    protected val nameView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gravity = Gravity.CENTER
    }
    protected val badgeView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        visibility = GONE
    }

    init {
        this.orientation = orientation
        gravity = Gravity.CENTER
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        addView(iconView, LayoutParams(size, size))
        addView(nameView)
        addView(badgeView)
    }

    protected fun showIcon(url: String) {
        iconView.setImageURI(url)
    }

    protected fun showName(name: String) {
        nameView.text = name
    }

    protected var badgeShown: Boolean
        get() = badgeView.visibility == VISIBLE
        set(value) {
            badgeView.visibility = if (value) VISIBLE else GONE
        }
}

/** A service of a row of services: icon above its name. */
class PersonalThirdPartyMultiItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PersonalThirdPartyItemView(context, attrs, defStyleAttr, VERTICAL), IThirdPartyMultiBView {

    override fun setIconImageViewAlexa(url: String) = showIcon(url)

    override fun setItemNameViewAlexa(name: String) = showName(name)

    override fun setBadgeName(name: String) {
        badgeView.text = name
    }

    override var showBadge: Boolean
        get() = badgeShown
        set(value) {
            badgeShown = value
        }
}

/** The one large service of the section: icon beside its name. */
class PersonalThirdPartySingleItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PersonalThirdPartyItemView(context, attrs, defStyleAttr, HORIZONTAL), IThirdPartySingleBView {

    override fun setIconImageViewAlexa(url: String) = showIcon(url)

    override fun setItemNameViewAlexa(name: String) = showName(name)

    override var badgeName: String?
        get() = badgeView.text?.toString()
        set(value) {
            badgeView.text = value
        }

    override var showBadge: Boolean
        get() = badgeShown
        set(value) {
            badgeShown = value
        }
}
