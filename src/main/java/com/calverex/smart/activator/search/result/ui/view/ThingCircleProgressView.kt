/*
 * Draws a circular progress ring with a small filled rounded square at its center. onSizeChanged
 * stores the view size and recomputes both rectangles. onDraw then strokes a background circle,
 * strokes a foreground arc whose sweep follows progress, and fills the square on top. The
 * stroke-width and square-size setters recompute geometry right away, but they, the color setters
 * and changes to progress are only painted after refresh() or another invalidate.
 */
package com.calverex.smart.activator.search.result.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.common.ktx.dp
import com.calverex.smart.theme.ThingTheme

class ThingCircleProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    /**
     * 前景色
     */
    private var fgColor: Int

    /**
     * 画笔属性
     */
    private val paint: Paint
    private var bgColor: Int
    /**
     * Read only in drawCircle as a sweep of progress * 0.36 degrees, so 250 draws a 90° quarter
     * arc; assigning it does not repaint by itself.
     */
    var progress = 0f
    private var width = 0f
    private var height = 0f
    private var rectCircle = RectF()

    /**
     * 矩形属性
     */
    private val rectRound: RectF
    private var rectRoundWidth = 6.dp().toFloat()
    private var rectRoundAngle = 1.dp().toFloat()
    /**
     * Converted from dp to pixels with the display density, so on a density of 2 this is 3 px.
     */
    private var rectCircleStroke = tranformDp(1.5f)
    private var rectCircleRadius = 0f
    /**
     * Both drawing methods share one Paint, so each resets style and color before drawing.
     */
    private fun drawCircle(canvas: Canvas?) {
        if (null == canvas) return
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = rectCircleStroke
            color = bgColor
        }
        canvas.drawCircle(width / 2, height / 2, rectCircleRadius, paint)
        paint.color = fgColor
        // progress 0..1000 maps to a full 360 degree sweep, starting at 12 o'clock
        canvas.drawArc(rectCircle, -90f, progress * 0.36f, false, paint)
    }

    /**
     * 绘制矩形
     */
    private fun drawRoundRect(canvas: Canvas?) {
        if (null == canvas) return
        paint.apply {
            style = Paint.Style.FILL
            color = fgColor
        }
        canvas.drawRoundRect(
            rectRound,
            rectRoundAngle, rectRoundAngle, paint
        )
    }

    private fun initCircleRect() {
        // The radius comes from width alone, while the arc's rectangle uses both width and height,
        // so the circle and arc line up only in a square view; for width 100 and stroke 3 the
        // radius is 47 and the arc box spans 3..97.
        rectCircleRadius = (width - (2f * rectCircleStroke)) / 2
        rectCircle.apply {
            left = 0f + rectCircleStroke
            top = 0f + rectCircleStroke
            right = width - rectCircleStroke
            bottom = height - rectCircleStroke
        }
    }

    /**
     * 计算居中矩形区域
     */
    private fun initRoundRect() {
        rectRound.apply {
            // Centers a square of side rectRoundWidth; for width 100 and side 18 it spans left 41
            // to right 59.
            left = width / 2 - rectRoundWidth / 2
            top = height / 2 - rectRoundWidth / 2
            right = width / 2 + rectRoundWidth / 2
            bottom = height / 2 + rectRoundWidth / 2
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The circle goes first so the square is painted over it.
        drawCircle(canvas)
        drawRoundRect(canvas)
    }

    /**
     * Width and height are zero until this runs, so geometry set earlier through the setters is
     * recomputed here against the real size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.width = w.toFloat()
        this.height = h.toFloat()
        initRoundRect()
        initCircleRect()
    }

    /**
     * The value is in pixels, since it becomes the Paint strokeWidth directly.
     */
    fun setCircleStrokeWidth(value: Float) {
        this.rectCircleStroke = value
        initCircleRect()
    }

    /**
     * 设置矩形宽度
     */
    fun setRoundWidth(value: Float) {
        this.rectRoundWidth = value
        initRoundRect()
    }

    /**
     * 刷新界面UI
     */
    fun refresh() {
        invalidate()
    }

    fun setCircleBackgroundColor(color: Int) {
        bgColor = color
    }

    fun setForegroundColor(color: Int) {
        fgColor = color
    }

    private fun tranformDp(value: Float): Float = value * resources.displayMetrics.density

    init {
        fgColor = ThingTheme.m4
        bgColor = ThingTheme.B3().n7

        rectRound = RectF()
        paint = Paint().apply { isAntiAlias = true }
    }
}
