/*
 * A `CardView` with no elevation that draws its own `GradientDrawable` background from a stored
 * fill colour, stroke width and colour, and either one corner radius or per-corner radii. Each
 * setter stores its value and then calls `updateBackground`, which rebuilds the drawable from all
 * stored fields. Dimension names are resolved to pixels through `UIBizComponentUtils` and then
 * passed on as pixel values. An empty-view flag forces the view to GONE and to a 0×0 measurement.
 * The class reports itself as a native implementation with no template number.
 */
package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.calverex.smart.theme.config.type.DimenType
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

/**
 * Native container base stub.
 */
abstract class NativeCmpBaseContainer : CardView, IUiBizBase, ViewBaseApi,
    ViewTreeObserver.OnPreDrawListener {

    /**
     * A value of 0 counts as unset, so `updateBackground` takes over the colour of an existing
     * `ColorDrawable` background.
     */
    private var _backgroundColor = 0

    /**
     * The width of stroke
     */
    private var borderWidth = 0

    /**
     * The color of stroke, default to None color: Color.TRANSPARENT
     */
    private var borderColor = 0

    /**
     * Used when [cornerRadii] is null
     */
    private var cornerRadius = 0f

    /**
     * The CornerRadii
     */
    private var cornerRadii: FloatArray? = null
    /**
     * Set through `setEmptyView`, which only stores the flag; it applies at the next
     * `setVisibility` call or measure pass.
     */
    private var isEmptyView = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * The other constructors delegate here, so `init` runs once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defAttrsId: Int) : super(
        context, attributeSet, defAttrsId
    ) {
        init()
    }

    private fun init() {
        // Both the view elevation and the CardView card elevation are zeroed, so the card draws no
        // shadow.
        ViewCompat.setElevation(this, 0f)
        cardElevation = 0f
        updateBackground()
    }

    /**
     * The colour is stored rather than passed to `View`, so every later background rebuild keeps
     * it.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        _backgroundColor = color
        updateBackground()
    }

    fun setBorderColor(@ColorInt color: Int) {
        borderColor = color
        updateBackground()
    }

    /**
     * For example, 1.5 dip at density 2.0 gives 3 px; `toInt` truncates, so 1.75 px becomes 1.
     */
    fun setBorderWidth(width: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP) {
        borderWidth = TypedValue.applyDimension(
            unit, width, resources.displayMetrics
        ).toInt()
        updateBackground()
    }

    /**
     * The name resolves to pixels and is passed with `COMPLEX_UNIT_PX`, so `applyDimension` leaves
     * it unchanged.
     */
    fun setBorderWidth(name: String) {
        setBorderWidth(UIBizComponentUtils.calculateDimenExpressionPixel(name), TypedValue.COMPLEX_UNIT_PX)
    }

    fun setBorderWidth(dimenType: DimenType) {
        // The enum constant's name is used as the dimension expression.
        setBorderWidth(dimenType.name)
    }

    @JvmOverloads
    fun setCornerRadius(
        value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP
    ) {
        // Clearing `cornerRadii` makes `updateBackground` use this single radius, and the CardView
        // radius is set to the same value.
        cornerRadius = TypedValue.applyDimension(unit, value, resources.displayMetrics)
        cornerRadii = null
        updateBackground()
        this.radius = cornerRadius
    }

    fun setCornerRadius(name: String) {
        setCornerRadius(UIBizComponentUtils.calculateDimenExpressionPixel(name), TypedValue.COMPLEX_UNIT_PX)
    }

    fun setCornerRadius(dimenType: DimenType) {
        setCornerRadius(dimenType.name)
    }

    /**
     * Each name is a dimension expression resolved to pixels.
     *
     * Set cornerRadius with the same unit is better.
     *
     * @param names dimension names, @see [DimenType]
     */
    fun setCornerRadii(names: Array<String>?) {
        // Null names give null radii, which clears the per-corner radii and resets `cornerRadius`
        // to 0.
        val radii = names?.map {
            UIBizComponentUtils.calculateDimenExpressionPixel(it)
        }?.toFloatArray()
        setCornerRadii(radii, TypedValue.COMPLEX_UNIT_PX)
    }

    fun setCornerRadii(dimenTypes: Array<DimenType>?) {
        setCornerRadii(dimenTypes?.map { it.name }?.toTypedArray())
    }

    /**
     * A copy of the radii is converted from [unit] to pixels; the default unit is
     * [TypedValue.COMPLEX_UNIT_DIP].
     *
     * Set cornerRadius with the same unit is better.
     *
     * @see [TypedValue]
     */
    @JvmOverloads
    fun setCornerRadii(
        radii: FloatArray?,
        unit: Int = TypedValue.COMPLEX_UNIT_DIP
    ) {
        // The copy is converted, so the caller's array is not changed; for example, [4, 8] dip at
        // density 2 becomes [8, 16] px.
        cornerRadii = radii?.copyOf()?.apply {
            forEachIndexed { index, i ->
                set(
                    index, TypedValue.applyDimension(unit, i, resources.displayMetrics)
                )
            }
        }
        // With null radii, neither a per-corner nor a single radius remains on the background.
        if (radii == null) cornerRadius = 0f
        updateBackground()
    }

    override fun setVisibility(visibility: Int) {
        // An empty view is always GONE, whatever visibility is requested.
        super.setVisibility(if (isEmptyView) View.GONE else visibility)
    }

    fun updateBackground() {
        // An existing `GradientDrawable` is reused and updated in place; any other background is
        // replaced by a new one.
        val drawable = if (background is GradientDrawable) {
            background as GradientDrawable
        } else {
            if (background is ColorDrawable && _backgroundColor == 0) {
                _backgroundColor = (background as ColorDrawable).color
            }
            GradientDrawable()
        }
        // Entries map to top-left, top-right, bottom-right and bottom-left, and each corner gets
        // equal x and y radii. Missing corners stay 0 and entries after the fourth are ignored, so
        // [6, 2] gives [6,6,2,2,0,0,0,0].
        cornerRadii?.apply radii@{
            drawable.cornerRadii = FloatArray(8).apply {
                if (this@radii.isNotEmpty()) {
                    set(0, this@radii[0])
                    set(1, this@radii[0])
                }
                if (this@radii.size > 1) {
                    set(2, this@radii[1])
                    set(3, this@radii[1])
                }
                if (this@radii.size > 2) {
                    set(4, this@radii[2])
                    set(5, this@radii[2])
                }
                if (this@radii.size > 3) {
                    set(6, this@radii[3])
                    set(7, this@radii[3])
                }
            }
        } ?: run {
            drawable.cornerRadius = this@NativeCmpBaseContainer.cornerRadius
        }
        drawable.setColor(_backgroundColor)
        // A border width of 0 draws no stroke.
        drawable.setStroke(borderWidth, borderColor)
        super.setBackground(drawable)
    }

    override fun getTemplateNo(): Int? {
        return null
    }

    override fun isNativeImpl(): Boolean = true

    /**
     * Removes itself on the first pre-draw callback, so it runs once per registration, and returns
     * true so the frame still draws.
     */
    override fun onPreDraw(): Boolean {
        viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An empty view is measured as exactly 0×0, whatever its parent allows.
        val newWidth = if (isEmptyView) {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }
        val newHeight = if (isEmptyView) {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(newWidth, newHeight)
    }

    fun setEmptyView(isEmptyView: Boolean) {
        this.isEmptyView = isEmptyView
    }

    fun isEmptyView(): Boolean = isEmptyView
}
