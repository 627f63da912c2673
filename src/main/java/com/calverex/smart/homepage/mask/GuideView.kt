/*
 * Covers an Activity's window with a dimmed mask that has a hole cut around a target view, and can
 * add an arrow image and a custom view placed next to that hole. Builder collects optional
 * settings, and build() copies them into a new GuideView with defaults and wires up click
 * handling. show() registers a global-layout listener and a layout-change listener on the target,
 * then adds the mask to the decor FrameLayout. Nothing is drawn until onGlobalLayout finds the
 * target with positive width and height; it then computes the hole's centre and radius and lays
 * out the children once. Later target moves update that geometry and shift the arrow, and hide()
 * removes the listeners and the view and then resets the state.
 */
package com.calverex.smart.homepage.mask

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.api.R
import kotlin.math.min
import kotlin.math.sqrt

/**
 * ctx must be an Activity for show() and hide(), which cast it, and an AppCompatActivity for the
 * shown flag to be observed; targetView supplies every size and position the mask uses.
 */
class GuideView(
    private val ctx: Context,
    val targetView: View
) : RelativeLayout(ctx), ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        private const val TAG = "GuideView"

        /**
         * Observer body for hasShown: a true value passes the context and target to
         * Helper.showOnce, and a false value is only logged.
         */
        @JvmStatic
        fun onShownChanged(view: GuideView, shown: Boolean) {
            L.d(TAG, String.format("hasShown onChanged: %b", shown))
            if (shown) {
                Helper.showOnce(view.ctx, view.targetView)
            } else {
                L.w(TAG, "what? it can be false to post? pls check everywhere hasShown.postValue(false)!")
            }
        }

        /** A click on the mask (no positive view): hides it when onClickExit, then the positive callbacks. */
        @JvmStatic
        fun handleDismissClick(onClickExit: Boolean, view: GuideView, clickView: View) {
            // hide() runs before the callbacks, so listeners are called after the mask has left
            // the decor view and restoreState has cleared its geometry.
            if (onClickExit) {
                view.hide()
            }
            view.onPositiveClicked(clickView)
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
        }

        /** A click on the positive view: the same as a click on the mask. */
        @JvmStatic
        fun handlePositiveDismissClick(onClickExit: Boolean, view: GuideView, clickView: View) {
            // Delegates unchanged, so a click on the positive view behaves exactly like a click on
            // the mask.
            handleDismissClick(onClickExit, view, clickView)
        }
    }

    /**
     * Set to true at the end of show(); observed only when ctx is an AppCompatActivity, so
     * otherwise the posted value reaches no observer and onShownChanged never runs.
     */
    private val hasShown = MutableLiveData<Boolean>()

    /** guide line arrow resourceid */
    @DrawableRes
    private var arrowSrc: Int? = null

    /** custom interaction view */
    private var customView: View? = null

    /**
     * Only TOP and BOTTOM get arrow and custom-view placement; other values only log, and null
     * centres the children horizontally. build() always sets it, with BOTTOM as the fallback.
     */
    private var direction: Direction? = null
    /**
     * Null, like CIRCULAR, cuts a circle; RECTANGULAR cuts a rounded rectangle whose corner radius
     * is highlightRadius.
     */
    private var drawShape: AnchorShape? = null
    /**
     * Starts as the builder's radius, where 0 means "derive from the target's diagonal", and is
     * replaced by the computed radius once the target is measured.
     */
    private var highlightRadius: Int = 0
    private var inscribedCircleHighlight: Boolean = false
    /**
     * True makes the rectangular hole match the target bounds; false insets it by the
     * DEFAULT_UN_CONTAIN_SPACE values.
     */
    private var isContain: Boolean = false
    /**
     * Becomes true once in onGlobalLayout, when the target first has a size; it gates onDraw and
     * the layout-change listener, and restoreState sets it back to false.
     */
    private var isTargetMeasured: Boolean = false
    private var mTargetLayoutChangeListener: TargetViewLayoutChangeListener? =
        null
    /**
     * Movement recorded by TargetViewLayoutChangeListener and not yet applied to the arrow;
     * onGlobalLayout adds it to the arrow margins and then zeroes it.
     */
    private var mTargetViewOffsetInX: Int = 0
    private var mTargetViewOffsetInY: Int = 0
    /** 主方向点击回调 */
    private var onPositiveClickListeners: MutableList<OnPositiveClickCallback>? = null
    /**
     * When set, clicks are listened for on this view instead of on the whole mask.
     */
    private var positiveView: View? = null
    /**
     * Added to the radius only in circumscribed mode; it may be negative and so shrink the hole.
     */
    private var radiusScaled: Int = 0
    // The center position of the TargetView, including x: 0 and y: 1
    private var targetViewCenter: IntArray? = null

    /** Whether to close the guide view after the interactive view is clicked */
    private var onClickExit: Boolean = false
    /** guide line offset, x-axis */
    private var offsetX: Int = 0
    /** guide line offset, y-axis */
    private var offsetY: Int = 0
    /** background color */
    private var bgColor: Int = 0

    /**
     * The CLEAR xfermode makes every shape drawn with this paint erase pixels on the mask bitmap,
     * which leaves the hole transparent; lazy creation defers it to the first draw.
     */
    private val mCirclePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    }

    /**
     * These match the Builder fallbacks, and build() overwrites each of these fields afterwards.
     */
    init {
        // observe() ties the observer to the activity's lifecycle; for any other kind of context
        // no observer is registered.
        if (ctx is AppCompatActivity) {
            hasShown.observe(context as AppCompatActivity, Observer<Boolean> { shown -> onShownChanged(this, shown) })
        }
        // A clickable view consumes touches, so taps on the mask do not reach the views
        // underneath.
        isClickable = true
        // Initialize default values
        offsetX = Builder.DefaultConfig.DEFAULT_OFFSET_X
        offsetY = Builder.DefaultConfig.DEFAULT_OFFSET_X
        highlightRadius = Builder.DefaultConfig.DEFAULT_RADIUS
        radiusScaled = Builder.DefaultConfig.DEFAULT_RADIUS_SCALED
        inscribedCircleHighlight =
            !Builder.DefaultConfig.DEFAULT_OUTSIDE_CIRCLE_HIGHLIGHT
        bgColor = Builder.DefaultConfig.DEFAULT_BG_COLOR
        onClickExit = Builder.DefaultConfig.DEFAULT_CLICK_EXIT
        isContain = Builder.DefaultConfig.DEFAULT_CONTAIN
    }

    /**
     * Calculate the highlight area
     */
    private fun calculateHighlightRadius() {
        // Inscribed mode ignores radiusScaled and any preset radius, so a 200x80 target gives a
        // radius of min(200, 80) / 2 = 40.
        if (inscribedCircleHighlight) {
            // Inscribed circle mode
            highlightRadius = (min(targetViewSize[0], targetViewSize[1])) / 2
        } else {
            // Circumscribed circle mode
            val radius: Int
            // A radius of 0 means none was set, so the circle grows from half the target's
            // diagonal: a 120x160 target gives 100, and radiusScaled 10 makes it 110.
            if (highlightRadius == Builder.DefaultConfig.DEFAULT_RADIUS) {
                radius = targetViewRadius + radiusScaled
                L.d(TAG, "Computed radius: $radius")
                // A negative radiusScaled can push the sum to zero or below, for example 100 +
                // (-150) = -50, and then the plain diagonal radius of 100 is used.
                if (radius <= 0) {
                    L.w(
                        TAG,
                        "Computed radius cannot be less than zero，replace it with targetViewRadius："
                                + targetViewRadius
                    )
                    highlightRadius = targetViewRadius
                } else {
                    highlightRadius = radius
                }
            } else {
                // A preset or already computed radius is grown by radiusScaled in the same way.
                radius = highlightRadius + radiusScaled
                L.d(TAG, "Computed radius: $radius")
                // When the sum is not positive, the current radius is kept unchanged.
                if (radius <= 0) {
                    L.w(
                        TAG,
                        "Computed radius cannot be less than zero，replace it with original radius："
                                + highlightRadius
                    )
                    highlightRadius = highlightRadius
                } else {
                    highlightRadius = radius
                }
            }
        }
    }

    /**
     * Calculate the central point of the region of interest.
     */
    private fun calculateTargetViewCenter() {
        // Window location of the target plus half of its size
        // x axis
        targetViewCenter = IntArray(2)
        // A new array is allocated on each call; for a target at window position (40, 300) sized
        // 200x80, the centre is (140, 340). When unmeasured, the location is (0, 0) and the size
        // is -1, and -1 / 2 truncates to 0, giving (0, 0).
        targetViewCenter!!.set(
            0,
            anchorLocation[0] + targetViewSize[0] / 2
        )
        // y axis
        targetViewCenter!!.set(
            1,
            anchorLocation[1] + targetViewSize[1] / 2
        )
    }

    /**
     * Builds the children once, right after the first measurement; later target moves only shift
     * the arrow's margins in onGlobalLayout.
     */
    private fun createArrowAndCustomView() {
        L.v(TAG, "createArrowAndCustomView")
        // Without a centre no children are placed; the old ones are removed first, so a repeated
        // call does not stack duplicates.
        if (targetViewCenter == null) {
            return
        }
        // Remove previously added views
        removeAllViews()
        // The arrow keeps no image if arrowSrc is null, but build() always sets it, falling back
        // to DEFAULT_ARROW.
        val arrowView = ImageView(ctx)
        if (null != arrowSrc) {
            arrowView.setImageDrawable(
                ContextCompat.getDrawable(ctx, arrowSrc!!)
            )
        }
        // A fixed id lets onGlobalLayout find the arrow again and lets the BELOW rule place the
        // custom view under it.
        val guideViewArrowId = R.id.guide_view_arrow_id
        L.d(TAG, "arrowIv id is $guideViewArrowId")
        // set ImageView ID
        arrowView.id = guideViewArrowId

        // The arrow wraps its image, while the custom view spans the full width and wraps its
        // height.
        val arrowParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val interactionParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val targetViewWidth = targetViewSize[0]
        val targetViewHeight = targetViewSize[1]

        if (null != direction) {
            // marginLeft is the target's left edge and marginTop is its top edge, both rebuilt
            // from the centre and size.
            val marginLeft =
                targetViewCenter!![0] - targetViewWidth / 2
            val marginTop =
                targetViewCenter!![1] - targetViewHeight / 2
            // marginBottom is the target's bottom edge, and arrowMargin, on the next statement, is
            // how far the highlight circle reaches past the target vertically: radius 110 and
            // height 160 give (220 - 160) / 2 = 30.
            val marginBottom =
                targetViewCenter!![1] + targetViewHeight / 2
            // arrow margin in top or bottom
            val arrowMargin = (highlightRadius * 2 - targetViewHeight) / 2

            // Arrow position
            when (direction) {
                Direction.TOP -> {
                    // Places the arrow's top-left at the target's left edge and at its top edge
                    // minus arrowMargin, plus the offsets. The right and bottom margins are the
                    // negatives of these, so the space RelativeLayout measures the child against
                    // stays the parent's full size.
                    arrowParams.setMargins(
                        marginLeft + offsetX,
                        marginTop + offsetY - arrowMargin,
                        -(marginLeft + offsetX),
                        -(marginTop + offsetY - arrowMargin)
                    )
                }

                // The arrow starts just below the circle: with bottom edge 380, arrowMargin 30 and
                // offsetY 0, its top margin is 410.
                Direction.BOTTOM -> {
                    arrowParams.setMargins(
                        marginLeft + offsetX,
                        marginBottom + offsetY + arrowMargin,
                        -(marginLeft + offsetX),
                        -(marginBottom + offsetY + arrowMargin)
                    )
                }

                else -> {
                    L.w(TAG, "no implement yet!")
                }
            }
            // The arrow is added for every non-null direction; for unhandled directions its params
            // have no margins, so it sits at the top-left.
            addView(arrowView, arrowParams)

            // Custom view position
            when (direction) {
                Direction.TOP -> {
                    // For TOP, the custom view is centred in the mask and is not tied to the
                    // arrow.
                    interactionParams.addRule(CENTER_IN_PARENT)
                }

                Direction.BOTTOM -> {
                    // BELOW starts the custom view at the arrow's bottom edge, and the top margin
                    // set next is added on top of that position.
                    interactionParams.addRule(BELOW,
                        arrowView.id)
                    interactionParams.setMargins(
                        0,
                        marginBottom + offsetY + arrowMargin,
                        0,
                        -(marginBottom + offsetY + arrowMargin)
                    )
                }

                else -> {
                    L.w(TAG, "no implement yet!")
                }
            }
        } else {
            // Horizontal center
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // With no direction, or an unhandled one, interactionParams carry no rules or margins.
        if (null != customView) {
            addView(customView, interactionParams)
        }
    }

    /**
     * Draw the background mask and the interactive area.
     *
     * @param canvas the [Canvas] to render.
     */
    private fun drawBackground(canvas: Canvas) {
        // The hole is cleared on a separate bitmap, so CLEAR erases only the mask's own pixels
        // before the result is drawn onto the view's canvas; a full-size bitmap is allocated for
        // every draw.
        L.v(TAG, "drawBackground")
        // Draw into an off-screen bitmap first
        val layer = Bitmap.createBitmap(
            canvas.width,
            canvas.height, Bitmap.Config.ARGB_8888
        )
        val mask = Canvas(layer)

        // Draw the mask background
        val backgroundPaint = Paint()
        // 0 is the fallback value and selects the resource colour, so calling setBgColor(0) also
        // gives the resource colour.
        if (bgColor == Builder.DefaultConfig.DEFAULT_BG_COLOR) {
            backgroundPaint.color = ContextCompat.getColor(ctx, R.color.homepage_mask_bg_shadow)
        } else {
            backgroundPaint.color = bgColor
        }
        mask.drawRect(0f, 0f, mask.width.toFloat(), mask.height.toFloat(), backgroundPaint)

        // Without a centre, the whole mask is drawn with no hole.
        if (targetViewCenter != null) {
            if (drawShape != null) {
                val rectF = RectF()
                targetViewSize.let {
                    val height = it[1]
                    val width = it[0]
                    when (drawShape) {
                        AnchorShape.CIRCULAR -> {
                            mask.drawCircle(
                                (targetViewCenter!!.get(0)).toFloat(),
                                (targetViewCenter!![1]).toFloat(),
                                highlightRadius.toFloat(),
                                mCirclePaint
                            )
                        }

                        // With contain true, the rectangle is the target bounds widened by
                        // DEFAULT_CONTAIN_SPACE on each side. Otherwise it is inset by 5
                        // horizontally and 1 vertically, so a target at x 40 with width 200 gives
                        // left 45 and right 235.
                        AnchorShape.RECTANGULAR -> {
                            // Compute the interactive region based on whether the highlight area contains the target view
                            if (this.isContain) {
                                // targetView is included in the highlight area
                                rectF.left = (anchorLocation[0]).toFloat() -
                                        Builder.DefaultConfig.DEFAULT_CONTAIN_SPACE
                                rectF.top = (targetViewCenter!!.get(
                                    1
                                ) - height / 2).toFloat() - Builder.DefaultConfig.DEFAULT_CONTAIN_SPACE
                                rectF.right =
                                    (anchorLocation[0] + width).toFloat() + Builder.DefaultConfig.DEFAULT_CONTAIN_SPACE
                                rectF.bottom =
                                    (targetViewCenter!![1] + height / 2).toFloat() + Builder.DefaultConfig.DEFAULT_CONTAIN_SPACE
                            } else {
                                // the highlight area is inset from the targetView bounds
                                rectF.left = (anchorLocation[0]).toFloat() +
                                        Builder.DefaultConfig.DEFAULT_UN_CONTAIN_SPACE_HORIZONTAL
                                rectF.top = (targetViewCenter!!.get(
                                    1
                                ) - height / 2).toFloat() + Builder.DefaultConfig.DEFAULT_UN_CONTAIN_SPACE_VERTICAL
                                rectF.right =
                                    (anchorLocation[0] + width).toFloat() - Builder.DefaultConfig.DEFAULT_UN_CONTAIN_SPACE_HORIZONTAL
                                rectF.bottom =
                                    (targetViewCenter!![1] + height / 2).toFloat() - Builder.DefaultConfig.DEFAULT_UN_CONTAIN_SPACE_VERTICAL
                            }
                            // The corner radius is highlightRadius, so a large circumscribed
                            // radius rounds the rectangle heavily.
                            mask.drawRoundRect(
                                rectF,
                                highlightRadius.toFloat(), highlightRadius.toFloat(),
                                mCirclePaint
                            )
                        }

                        else -> {}
                    }
                }
            } else {
                // A null drawShape falls back to the same circular hole.
                mask.drawCircle(
                    (targetViewCenter!!.get(0)).toFloat(),
                    (targetViewCenter!![1]).toFloat(),
                    highlightRadius.toFloat(),
                    mCirclePaint
                )
            }
        }

        canvas.drawBitmap(layer, 0f, 0f, backgroundPaint)
        // Frees the bitmap's pixels as soon as it has been drawn, since a new one is made on each
        // pass.
        layer.recycle()
    }

    /**
     * @return The location of the TargetView in the window
     */
    private val anchorLocation: IntArray
        get() {
            // Window coordinates match the mask's own coordinates because FrameLayout.addView
            // gives the mask MATCH_PARENT in the decor view; an unmeasured target reports (0, 0).
            val location = IntArray(2)
            if (hasTargetMeasured) {
                targetView.getLocationInWindow(location)
            }
            return location
        }

    /**
     * @return The radius of the TargetView.
     */
    private val targetViewRadius: Int
        get() {
            // Half the diagonal, truncated: 120x160 gives sqrt(14400 + 25600) / 2 = 100. It
            // returns -1 while unmeasured.
            if (hasTargetMeasured) {
                return (sqrt(targetViewSize[1].toDouble() * targetViewSize[1] +
                        targetViewSize[0] * targetViewSize[0]
                ) / 2).toInt()
            }
            return -1
        }

    /**
     * @return The width and height of the TargetView.
     */
    private val targetViewSize: IntArray
        get() {
            // (-1, -1) while unmeasured; a fresh array is returned on each access.
            val size = intArrayOf(-1, -1)
            if (hasTargetMeasured) {
                size[0] = targetView.width
                size[1] = targetView.height
            }
            return size
        }

    /**
     * @return Whether the TargetView has been measured.
     */
    private val hasTargetMeasured: Boolean
        get() = targetView.height > 0 && targetView.width > 0

    /**
     * Callback for the positive (main) button click event.
     */
    private fun onPositiveClicked(interactionView: View) {
        // Listeners run in the order they were added; an exception from one is logged and the rest
        // still run.
        val listeners = onPositiveClickListeners
        if (listeners != null) {
            for (listener in listeners) {
                try {
                    listener.onGuideViewClicked(interactionView)
                } catch (e: Exception) {
                    L.e(TAG, e.message)
                }
            }
        }
    }

    // Restore default values
    private fun restoreState() {
        // Clears geometry and the arrow source so a later onGlobalLayout would measure again;
        // listeners, custom view, direction and shape are kept.
        L.v(TAG, "restoreState")
        offsetX = 0
        offsetY = 0
        highlightRadius = 0
        isTargetMeasured = false
        targetViewCenter = null
        arrowSrc = null
    }

    /**
     * Add a callback for the positive button's click event.
     *
     * @param listener the OnPositiveClickCallback to add.
     */
    fun addOnPositiveClickCallback(listener: OnPositiveClickCallback) {
        // The list is created on first use; the same listener added twice is called twice.
        if (null == onPositiveClickListeners) {
            onPositiveClickListeners = ArrayList()
        }
        onPositiveClickListeners?.add(listener)
    }

    /**
     * Remove the GuideView from the parent.
     */
    fun hide() {
        // Undoes show(): removes both target listeners, the children and the mask itself, then
        // resets state.
        L.v(TAG, "hide")
        val observer = targetView.viewTreeObserver
        if (observer != null) {
            observer.removeOnGlobalLayoutListener(this)
        }
        if (mTargetLayoutChangeListener != null) {
            targetView.removeOnLayoutChangeListener(mTargetLayoutChangeListener)
        }
        // Clear subviews
        removeAllViews()
        // The cast throws if ctx is not an Activity; if the decor view is not a FrameLayout,
        // nothing is removed.
        val decorView = (ctx as Activity).window.decorView as? FrameLayout
        decorView?.removeView(this)
        restoreState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        L.v(TAG, "onAttachedToWindow, guide shown.")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        L.v(TAG, "onDetachedFromWindow, guide hided.")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        L.v(TAG, "onDraw")
        // Before measurement nothing is drawn, so the mask is transparent but still consumes
        // clicks.
        if (!isTargetMeasured) {
            return
        }
        drawBackground(canvas)
    }

    override fun onGlobalLayout() {
        L.v(TAG, "onGlobalLayout")
        L.d(TAG, "isTargetMeasured: $isTargetMeasured")
        // Once measured, each layout pass only applies pending target movement; before that, it
        // waits for the target to get a size.
        if (isTargetMeasured) {
            // Shift the arrow by the target view's latest movement.
            if (mTargetViewOffsetInX != 0 || mTargetViewOffsetInY != 0) {
                val arrowIv: ImageView? = findViewById(R.id.guide_view_arrow_id)
                if (null != arrowIv && arrowIv.visibility == VISIBLE) {
                    L.d(TAG, "adjust location with arrowIv.")
                    val layoutParams = arrowIv.layoutParams
                    if (layoutParams is LayoutParams) {
                        val arrowParams: LayoutParams = layoutParams
                        arrowParams.setMargins(
                            arrowParams.leftMargin + mTargetViewOffsetInX,
                            arrowParams.topMargin + mTargetViewOffsetInY,
                            arrowParams.rightMargin - mTargetViewOffsetInX,
                            arrowParams.bottomMargin - mTargetViewOffsetInY
                        )
                        arrowIv.layoutParams = arrowParams
                        L.d(TAG, "arrowIv margin updated.")
                    }
                } else {
                    L.w(TAG, "can't update arrowIv.")
                }
                mTargetViewOffsetInX = 0
                mTargetViewOffsetInY = 0
            }
        } else {
            // The first pass with a measured target computes the centre, unless one exists, then
            // the radius, then the children. After that isTargetMeasured stays true, and later
            // passes take the other branch.
            val targetMeasured = hasTargetMeasured
            L.d(TAG, "hasTargetMeasured: $targetMeasured")
            isTargetMeasured = targetMeasured
            if (isTargetMeasured) {
                if (targetViewCenter == null) {
                    // Compute the target view's centre point
                    calculateTargetViewCenter()
                }
                // Compute the radius of the highlighted area.
                calculateHighlightRadius()
                createArrowAndCustomView()
            }
        }
    }

    /**
     * Only logs; the arrow is told apart from the custom view by its fixed id.
     */
    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        L.v(TAG, "onViewAdded")
        if (view != null) {
            if (view.id == R.id.guide_view_arrow_id) {
                L.d(TAG, "Arrow image added.")
            } else {
                L.d(TAG, "Custom view added.")
            }
        }
    }

    /**
     * Reads onClickExit and positiveView at call time, so build() calls it after both are
     * assigned. Without a positive view the whole mask gets the listener; otherwise only the
     * positive view does.
     */
    fun setOnDismissListener() {
        val onClickExit = this.onClickExit
        val view: View? = this.positiveView
        if (null == view) {
            this.setOnClickListener(GuideClickListener(onClickExit, this, 0))
        } else {
            view.setOnClickListener(GuideClickListener(onClickExit, this, 1))
        }
    }

    /**
     * Show the mask and items for the first time.
     *
     */
    fun show(maskLayer: GuideMaskLayer) {
        // Returns before registering anything when Helper.hasShown reports true for this context
        // and target.
        L.v(TAG, "show")
        // If the mask has been shown before, prevent it from showing again.
        if (Helper.hasShown(ctx, targetView)) {
            return
        }

        val observer = targetView.viewTreeObserver
        // Global layout drives the first measurement and the arrow adjustments in onGlobalLayout.
        observer?.addOnGlobalLayoutListener(this)

        // The layout-change listener records target movement for the next layout pass.
        mTargetLayoutChangeListener = TargetViewLayoutChangeListener()
        targetView.addOnLayoutChangeListener(mTargetLayoutChangeListener)

        // Setting any background, even a transparent one, makes this ViewGroup run onDraw, which
        // it skips by default when it has no background.
        setBackgroundResource(android.R.color.transparent)
        bringToFront()

        // Stores the mask layer as the view's tag for code that reads it back.
        setTag(maskLayer)

        // Add the view to the window as the topmost layer
        val decorView = (ctx as Activity).window.decorView as? FrameLayout
        // Adding the mask last puts it above the decor view's other children; the shown flag is
        // posted only after this.
        decorView?.addView(this)

        // 设置显示过，防止重复显示
        hasShown.postValue(true)
    }

    enum class AnchorShape {
        CIRCULAR,
        RECTANGULAR
    }

    /**
     * Only TOP and BOTTOM are laid out; the other values log a warning and leave the arrow at the
     * top-left.
     */
    enum class Direction {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM
    }

    /**
     * Called from onPositiveClicked with the clicked view, for a click on either the mask or the
     * positive view.
     */
    interface OnPositiveClickCallback {
        fun onGuideViewClicked(interactionView: View)
    }


    /**
     * Each setter is optional and returns the builder for chaining; unset values fall back to
     * DefaultConfig in build().
     */
    class Builder(private val ctx: Context, val anchorView: View) {
        /**
         * GuideView's init reads these same values, and with() is a shorthand for the constructor.
         */
        companion object DefaultConfig {
            fun with(ctx: Context, anchorView: View): Builder {
                return Builder(ctx, anchorView)
            }

            val DEFAULT_OFFSET_X = 0
            val DEFAULT_OFFSET_Y = 0
            /**
             * A radius of 0 also means "derive the radius from the target's diagonal" in
             * calculateHighlightRadius.
             */
            val DEFAULT_RADIUS = 0
            val DEFAULT_RADIUS_SCALED = 0
            val DEFAULT_OUTSIDE_CIRCLE_HIGHLIGHT = true
            val DEFAULT_CONTAIN_SPACE = 0
            val DEFAULT_UN_CONTAIN_SPACE_HORIZONTAL = 5
            val DEFAULT_UN_CONTAIN_SPACE_VERTICAL = 1

            // Default background
            val DEFAULT_BG_COLOR = 0
            /**
             * Used whenever no arrow is set, so an arrow is always added when a direction exists.
             */
            val DEFAULT_ARROW: Int = R.drawable.homepage_classic_guide_line

            val DEFAULT_CLICK_EXIT = true
            val DEFAULT_CONTAIN = true
        }

        // Offset of the guide line on the X axis
        private var offsetX: Int? = null

        // Offset of the guide line on the Y axis
        private var offsetY: Int? = null

        // Radius of the highlighted area
        private var radius: Int? = null

        private var radiusScaled: Int? = null

        // Whether to use the inscribed circle mode
        private var inscribedCircleHighlight: Boolean? = null

        /**
         * Whether the highlight area contains the TargetView.
         */
        private var contain: Boolean? = null

        /**
         * custom view
         */
        private var customView: View? = null

        /** guide line arrow resourceid */
        @DrawableRes
        private var arrowSrc: Int? = null

        /** background color */
        private var bgColor: Int? = null

        private var direct: Direction? = null

        private var positiveView: View? = null
        // main click callback
        private var callback: OnPositiveClickCallback? = null

        // The shape used for the GuideView. Default is a circle
        private var shape: AnchorShape? = null
        /** Whether to close the guide view after the interactive view is clicked */
        private var clickExit: Boolean? = null

        /**
         * Any object whose hashCode equals the anchor view's hashCode counts as equal.
         */
        override fun equals(other: Any?): Boolean {
            L.v(TAG, "GuideView.Builder equals invoke.")
            return !(other == null || this.hashCode() != other.hashCode())
        }

        /**
         * Identity comes only from the anchor view, so two builders for the same view hash alike
         * whatever their settings.
         */
        override fun hashCode(): Int {
            L.v(TAG, "GuideView.Builder hashCode invoke.")
            return anchorView.hashCode()
        }

        /**
         * @param offsetX The value of offset by x axis.
         * @param offsetY The value of offset by y axis.
         */
        fun setOffset(offsetX: Int, offsetY: Int): Builder {
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this
        }

        fun getOnPositiveClickListener(): OnPositiveClickCallback? {
            return callback
        }

        /**
         * @param direct The direction of the custom view and arrow showing,
         * including
         * [GuideView.Direction.LEFT]
         * [GuideView.Direction.TOP]
         * [GuideView.Direction.RIGHT]
         * [GuideView.Direction.BOTTOM]
         * [GuideView.Direction.LEFT_TOP]
         * [GuideView.Direction.LEFT_BOTTOM]
         * [GuideView.Direction.RIGHT_TOP]
         * [GuideView.Direction.RIGHT_BOTTOM].
         */
        fun setDirection(direct: Direction): Builder {
            // Only TOP and BOTTOM place the arrow and custom view; unset falls back to BOTTOM.
            this.direct = direct
            return this
        }

        /**
         * main positive click listener.
         */
        fun setOnPositiveClickListener(callback: OnPositiveClickCallback): Builder {
            // Only one callback is kept here; setting it again replaces the previous one.
            this.callback = callback
            return this
        }

        /**
         * main positive button callback.
         */
        fun setPositiveView(positive: View): Builder {
            // When set, clicks are handled on this view rather than on the whole mask.
            this.positiveView = positive
            return this
        }

        /**
         * @param bgColor The background color of the mask.
         */
        fun setBgColor(bgColor: Int): Builder {
            // Passing 0 behaves the same as not setting a colour.
            this.bgColor = bgColor
            return this
        }

        /**
         * @param shape The shape used for the guide view. [GuideView.AnchorShape.CIRCULAR] or [GuideView.AnchorShape.RECTANGULAR]
         * @see GuideView.AnchorShape
         */
        fun setShape(shape: AnchorShape): Builder {
            this.shape = shape
            return this
        }

        /**
         * @param radius The radius for the filled area in the mask.
         */
        fun setRadius(radius: Int): Builder {
            // A negative value is ignored by build(), which falls back to 0, the derived radius.
            this.radius = radius
            return this
        }

        /**
         * @param radiusScaled The value that the radius of the inscribed
         * or circumscribed circle is scaled to
         */
        fun setRadiusScaled(radiusScaled: Int): Builder {
            // Used only in circumscribed mode and added to the radius on each recomputation.
            this.radiusScaled = radiusScaled
            return this
        }

        /**
         * @param resId The arrow picture resource file.
         */
        fun setArrowSrc(@DrawableRes resId: Int): Builder {
            arrowSrc = resId
            return this
        }

        /**
         * @param customView the customed animation view or static view.
         */
        fun setCustomInteractionView(customView: View?): Builder {
            this.customView = customView
            return this
        }

        /**
         * True gives a radius of half the target's smaller side, ignoring radius and radiusScaled.
         */
        fun setInsideCircleHighlight(inscribedCircleHighlight: Boolean): Builder {
            this.inscribedCircleHighlight = inscribedCircleHighlight
            return this
        }

        /**
         * True cuts the rectangle at the target bounds; false insets it by a few pixels.
         */
        fun setContain(isContain: Boolean): Builder {
            this.contain = isContain
            return this
        }
        /**
         * @param clickExit Whether to close the guide view after the interactive view is clicked
         */
        fun setClickExit(clickExit: Boolean): Builder {
            this.clickExit = clickExit
            return this
        }

        /**
         * Return a new guide view instance with the value set by builder.
         *
         * @see GuideView
         */
        fun build(): GuideView {
            // Each call creates a fresh GuideView, so one builder can produce several masks for
            // the same anchor.
            val newGuide = GuideView(ctx, anchorView)
            newGuide.bgColor = bgColor ?: DefaultConfig.DEFAULT_BG_COLOR
            newGuide.direction = direct ?: Direction.BOTTOM
            newGuide.drawShape = shape ?: AnchorShape.CIRCULAR
            newGuide.inscribedCircleHighlight = inscribedCircleHighlight
                ?: !DefaultConfig.DEFAULT_OUTSIDE_CIRCLE_HIGHLIGHT
            // A null or negative radius becomes DEFAULT_RADIUS, which later means "derive from the
            // target".
            newGuide.highlightRadius =
                if ((radius != null && radius!! >= 0)) radius!! else DefaultConfig.DEFAULT_RADIUS
            newGuide.radiusScaled = radiusScaled ?: DefaultConfig.DEFAULT_RADIUS_SCALED
            newGuide.customView = customView
            newGuide.isContain = contain ?: DefaultConfig.DEFAULT_CONTAIN
            newGuide.offsetX = offsetX ?: DefaultConfig.DEFAULT_OFFSET_X
            newGuide.offsetY = offsetY ?: DefaultConfig.DEFAULT_OFFSET_Y
            newGuide.arrowSrc = arrowSrc ?: DefaultConfig.DEFAULT_ARROW
            newGuide.onClickExit = clickExit ?: DefaultConfig.DEFAULT_CLICK_EXIT
            // Further callbacks can be added to the built view with addOnPositiveClickCallback.
            callback?.let { newGuide.addOnPositiveClickCallback(it) }
            newGuide.positiveView = positiveView
            // Must come after onClickExit and positiveView are assigned, because
            // setOnDismissListener reads them immediately.
            newGuide.setOnDismissListener()
            return newGuide
        }
    }

    /**
     * Inner class, so it reads and updates the enclosing view's offsets and geometry.
     */
    inner class TargetViewLayoutChangeListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            L.v(
                TAG,
                String.format(
                    "onLayoutChange, left: from %d to %d, top from %d to %d",
                    oldLeft, left, oldTop, top
                )
            )
            // Layouts before the first measurement are ignored, so no offsets build up before a
            // centre exists.
            if (!isTargetMeasured) {
                L.w(TAG, "TargetView is first layout.")
                return
            }

            // Leftward moves use the left-edge change, and rightward moves use the right-edge
            // change. Moving from 40..240 to 60..280 records 40, not 20.
            val offsetXFromWindow = left - oldLeft

            // The same amount is added to offsetX and kept as the pending arrow shift for
            // onGlobalLayout.
            offsetX += if (offsetXFromWindow < 0) {
                // target to left
                L.d(TAG, "Move to left.")
                mTargetViewOffsetInX = offsetXFromWindow
                mTargetViewOffsetInX
            } else if (offsetXFromWindow > 0) {
                // target to right
                L.d(TAG, "Move to right.")
                mTargetViewOffsetInX = right - oldRight
                mTargetViewOffsetInX
            } else {
                L.d(TAG, "Not moved.")
                0
            }

            // Vertically the same rule applies: upward moves use the top-edge change and downward
            // moves use the bottom-edge change.
            val offsetYFromWindow = top - oldTop

            offsetY += if (offsetYFromWindow < 0) {
                // target to top
                L.d(TAG, "Move to top.")
                mTargetViewOffsetInY = offsetYFromWindow
                mTargetViewOffsetInY
            } else if (offsetYFromWindow > 0) {
                // target to bottom
                L.d(TAG, "Move to bottom.")
                mTargetViewOffsetInY = bottom - oldBottom
                mTargetViewOffsetInY
            } else {
                L.d(TAG, "Not moved.")
                0
            }

            // Afterwards the centre and radius are recomputed, so the next draw cuts the hole at
            // the new position; the children are not rebuilt.
            L.d(TAG, "targetView new width: ${targetViewSize[0]}, new height: ${targetViewSize[1]}")

            // Recompute the target view's centre point
            calculateTargetViewCenter()

            // Compute the radius of the highlighted area.
            calculateHighlightRadius()
        }

    }
}
