/*
 * Builds a personal-info row from keyed sub-views: a left text slot, a content text, a right text
 * showing an arrow iconfont, and an optional badge. Construction binds the theme, gives the
 * content zero width, hides and clears the badge, and overlays an image view on the left slot by
 * copying that slot's layout params. The icon setters switch between the image and the left text,
 * so only one of them shows at a time.
 */
package com.calverex.smart.uibizcomponents.personalinfocard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.uibizcomponents.ThingUiBizThemeConfig
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont
import com.calverex.smart.uibizcomponents.personalinfocard.api.IThingPersonalInfoCardConfigEx
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.widget.ThingBadge
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.calverex.smart.widget.ThingTextView

class ThingPersonalInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIBizCmpBaseContainer(context, attrs, defStyleAttr), IThingPersonalInfoCardConfigEx {
    @SubComponent(key = "A")
    lateinit var mTvLeft: ThingTextView

    @SubComponent(key = "B")
    private lateinit var mTvContent: ThingTextView

    @SubComponent(key = "C")
    lateinit var mTvRight: ThingTextView

    @SubComponent(key = "D")
    private lateinit var mBadge: ThingBadge

    private val iconView: ThingSimpleDraweeView

    /**
     * Looked up in config by component name and may be null; a null feature passes a null iconfont
     * style to every setIconfont call.
     */
    private var mFeature: ThingPersonalCardFeatureBean? =
        UIConfigUtil.getFeatureBean(
            componentName,
            ThingPersonalCardFeatureBean::class.java
        )

    init {
        ThingUiBizThemeConfig.themeBind(this)
        mTvContent.apply {
            // Reuses the existing params or creates ConstraintLayout params; width 0 makes the
            // text stretch between its horizontal constraints.
            layoutParams = (layoutParams ?: ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                width = 0
            }
        }
        // The badge sub-component is optional in the layout
        if (this::mBadge.isInitialized) {
            mBadge.visibility = View.GONE
            mBadge.text = ""
            mBadge.isFullDisplay = true
        }
        mTvRight.setIconfont(
            mFeature?.iconfontStyle,
            "mine_cell_arrow_right_IC3_N4"
        )
        mTvRight.gravity = Gravity.CENTER_VERTICAL
        iconView = ThingSimpleDraweeView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        // The tint is the left text's color at construction time; later color changes to that text
        // are not applied to the image.
        iconView.setColorFilter(mTvLeft.currentTextColor)
        // The cast throws if the left view's params are not ConstraintLayout params.
        val params = mTvLeft.layoutParams as ConstraintLayout.LayoutParams
        // The copied params give the image the same constraints as the left slot, so it sits
        // exactly where the left text is.
        addView(iconView, ConstraintLayout.LayoutParams(params))
    }

    private fun setIconVisibility(iv: Boolean) {
        iconView.visibility = if (iv) View.VISIBLE else View.GONE
        // The left text becomes INVISIBLE rather than GONE, so it keeps its space for the overlaid
        // image; the image itself is GONE when hidden.
        mTvLeft.visibility = if (iv) View.INVISIBLE else View.VISIBLE
    }

    override fun setIcon(res: Int) {
        iconView.setActualImageResource(res)
        setIconVisibility(true)
    }

    override fun setIconUrl(url: String) {
        iconView.setImageURI(url, null)
        mTvLeft.visibility = View.INVISIBLE
        setIconVisibility(true)
    }

    override fun setLeftIconFont(iconFontKey: String) {
        mTvLeft.setIconfont(mFeature?.iconfontStyle, iconFontKey)
        mTvLeft.gravity = Gravity.CENTER_VERTICAL
        setIconVisibility(false)
    }

    override fun shouldShowRedBadge(show: Boolean) {
        // Without a badge in the layout this call does nothing, so callers need not check for one
        // first.
        if (!this::mBadge.isInitialized) {
            return
        }
        mBadge.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getComponentName(): String = COMPONENT_NAME

    override fun setContent(value: String?) {
        mTvContent.text = value
    }

    companion object {
        const val COMPONENT_NAME = "personalInfo"
    }
}
