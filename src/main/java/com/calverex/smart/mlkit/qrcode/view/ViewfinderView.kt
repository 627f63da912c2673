/*
 * Draws a theme-tinted scan-line bitmap that slides down the view and wraps back above it, as an
 * overlay on the camera preview. Each onDraw schedules another redraw after a short delay, so the
 * view keeps redrawing once it has drawn, but the line appears only after start. The band is 64dp
 * tall and moves 12 pixels per frame.
 */
package com.calverex.smart.mlkit.qrcode.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.mlkit.qrcode.R

/**
 * This view is overlaid on top of the camera preview. It draws a moving scan line.
 *
 */
class ViewfinderView(context: Context?, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint: Paint
    private val scanRect: Rect = Rect()
    private val scanLight: Bitmap
    private var scanLineTop = 0
    private val SCAN_VELOCITY = 12
    private var isStart = false
    private var scanHeight = 0

    init {
        //画笔
        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        //扫描线图片
        scanLight = BitmapFactory.decodeResource(resources, R.drawable.scan)
        // Reads the height after layout, and drawScanLight retries if it is still zero.
        post { scanHeight = height }
    }

    private fun drawScanLight(canvas: Canvas, frame: Rect) {
        if (scanHeight == 0) {
            scanHeight = height
        }
        val offset = ThingCommonUtil.dip2px(context, 64f)

        // The band starts fully above the view, with its top at minus the band height so its
        // bottom touches the view's top edge.
        if (scanLineTop <= 0 - offset) {
            scanLineTop = 0 - offset
        }
        // Wraps against bottom, the view's bottom edge in parent coordinates; with a 192px band
        // and bottom 1000, the top climbs from -192 in 12px steps to 816, then the next frame
        // resets it to -192.
        if (scanLineTop >= bottom - offset) {
            scanLineTop = 0 - offset
        } else {
            scanLineTop += SCAN_VELOCITY
        }
        drawRect(frame.left, scanLineTop, frame.right, scanLineTop + offset)
        // SRC_IN tints the bitmap's visible pixels with the theme color and keeps its alpha shape.
        paint.setColorFilter(
            PorterDuffColorFilter(
                context.resources.getColor(
                    R.color.thing_theme_color_m1
                ), PorterDuff.Mode.SRC_IN
            )
        )
        // Stretches the whole bitmap into the band's current rect.
        canvas.drawBitmap(scanLight, null, scanRect, paint)
    }

    public override fun onDraw(canvas: Canvas) {
        val frame = Rect(0, 0, width, height)
        if (isStart) {
            drawScanLight(canvas, frame)
        }
        // Scheduled on every draw, even before start, which keeps the animation loop running; it
        // invalidates the view rect grown by POINT_SIZE on each side.
        postInvalidateDelayed(
            ANIMATION_DELAY,
            frame.left - POINT_SIZE,
            frame.top - POINT_SIZE,
            frame.right + POINT_SIZE,
            frame.bottom + POINT_SIZE
        )
    }

    private fun drawRect(left: Int, top: Int, right: Int, bottom: Int) {
        scanRect.set(left, top, right, bottom)
    }

    /**
     * 开启扫描
     */
    fun start() {
        // Does not trigger a draw itself, and relies on the redraw loop that onDraw keeps
        // rescheduling.
        isStart = true
    }

    companion object {
        private const val TAG = "ViewfinderView"
        private const val ANIMATION_DELAY = 5L
        private const val POINT_SIZE = 6
    }
}
