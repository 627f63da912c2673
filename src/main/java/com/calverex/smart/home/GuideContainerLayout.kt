/*
 * Full-screen overlay that dims the activity, cuts a circular hole around a guide's target view
 * and places a bubble layout's arrow under that target. setLayout must run first: it stores the
 * GuideParam, tags the target with this overlay, records the target's window position and attaches
 * itself to the content frame. onDraw and checkLocation both read that stored position, and a
 * click on the action view removes the overlay through onActionClick.
 */
package com.calverex.smart.home

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.calverex.smart.android.common.utils.L
import kotlin.math.max

class GuideContainerLayout(context: Context) : FrameLayout(context) {

    private val paint by lazy {
        return@lazy Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    private val drawRect by lazy {
        return@lazy RectF()
    }

    private val location by lazy {
        return@lazy IntArray(2)
    }

    private val colorPaint by lazy {
        return@lazy Paint().apply {
            style = Paint.Style.FILL
        }
    }

    /**
     * Set by setLayout; until then onDraw draws only the dim layer and checkLocation does nothing.
     */
    private var param: GuideParam? = null
    private var windowHeight = 0

    init {
        setWillNotDraw(false)
        // Swallow clicks so they don't reach the views beneath the overlay
        setOnClickListener { }
    }

    fun checkLocation() {
        param?.also { param ->
            val tempX = location[0]
            // Only the x coordinate is compared to decide whether to move the arrow, but location
            // is overwritten either way and onDraw reads it.
            param.target?.getLocationInWindow(location)

            if (location[0] != tempX) {
                L.d("home_pop", "x coordinate changed from $tempX tp ${location[0]}")
                val arrow = findViewById<View>(param.arrowId)
                val layoutParams = arrow.layoutParams as MarginLayoutParams
                // Same rule as in setLayout: the arrow's right edge sits on the target's
                // horizontal centre, e.g. a target at x 100 and 80 wide with a 30-wide arrow gives
                // 100 + 40 - 30 = 110 before offsetX.
                val x = location[0] + param.target.width / 2 - arrow.measuredWidth
                layoutParams.leftMargin = x + param.offsetX
                arrow.layoutParams = layoutParams
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer lets the CLEAR paint erase the dim colour to transparent within this
        // layer only, rather than erasing what lies beneath the overlay.
        val count = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(),
            null
        )
        val alphaColor = ColorUtils.setAlphaComponent(Color.BLACK, 127)
        canvas.drawColor(alphaColor)
        colorPaint.color = alphaColor
        param?.target?.also { target ->
            // Square centered on the target, side = the target's larger dimension
            val targetRect = max(target.width, target.height).let { s ->
                drawRect.set(
                    location[0] + target.width / 2f - s / 2f,
                    location[1] + target.height / 2f - s / 2f,
                    location[0] + target.width / 2f - s / 2f + s,
                    location[1] + target.height / 2f - s / 2f + s
                )
                drawRect
            }
            // Corner radii of half the side turn the square into a circle; e.g. a 200x100 target
            // at (50, 300) gives s = 200, a square from (50, 250) to (250, 450) and a circle of
            // diameter 200.
            canvas.drawRoundRect(targetRect, targetRect.width() / 2f, targetRect.height() / 2f, paint)
        }
        canvas.restoreToCount(count)
    }

    fun setLayout(param: GuideParam, activity: Activity, action: () -> Unit) {
        this.param = param
        param.target.run {
            // The tag lets GuidePopView's layout listener reach this overlay; onActionClick clears
            // it.
            tag = this@GuideContainerLayout
            getLocationInWindow(location)
            windowHeight = activity.window?.decorView?.height ?: 0
        }

        param.run {
            val associatedView =
                LayoutInflater.from(activity).inflate(param.associateLayout, this@GuideContainerLayout, true)

            val arrow = associatedView.findViewById<View>(param.arrowId)
            // Measuring here gives the arrow a measuredWidth before any layout pass, which the
            // left margin below needs.
            val measuredWidth = MeasureSpec.makeMeasureSpec(9999, MeasureSpec.AT_MOST)
            val measuredHeight = MeasureSpec.makeMeasureSpec(9999, MeasureSpec.AT_MOST)
            arrow.measure(measuredWidth, measuredHeight)
            val params = arrow.layoutParams as MarginLayoutParams
            val y = location[1] + target.height
            params.topMargin = y + param.offsetY
            val x = location[0] + target.width / 2 - arrow.measuredWidth
            params.leftMargin = x + param.offsetX
            arrow.layoutParams = params

            val actionView = associatedView.findViewById<View>(param.actionId)
            actionView.setOnClickListener { clicked ->
                onActionClick(this@GuideContainerLayout, param, action, associatedView, clicked)
            }
        }

        activity.findViewById<FrameLayout>(android.R.id.content).addView(this)
    }

    companion object {
        /** The guide's action tapped: its bubble goes, the target is released and the action runs. */
        @JvmStatic
        fun onActionClick(layout: GuideContainerLayout, param: GuideParam, action: () -> Unit, associatedView: View, clicked: View) {
            (layout.parent as ViewGroup?)?.removeView(associatedView)
            // associatedView is this overlay itself, since inflate with attachToRoot true returns
            // the root, so the line above removes the whole overlay; clearing the click listener
            // keeps the action from running twice.
            clicked.setOnClickListener(null)
            param.target.tag = null
            action()
        }

        /** The overlay swallows clicks so they don't reach the views beneath it; the click is only tracked. */
        @JvmStatic
        fun trackViewClick(view: View?) {
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
