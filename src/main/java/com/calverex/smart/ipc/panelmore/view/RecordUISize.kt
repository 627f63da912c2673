/*
 * Holds the record button geometry as fractions of the view width and blends between an idle shape
 * and a recording shape. updateAnimateProgress sets the current fractions by linear interpolation
 * between the two. initSize, called on every draw, turns those fractions into pixel rectangles,
 * ring width and corner radius.
 */
package com.calverex.smart.ipc.panelmore.view

import android.graphics.RectF

import androidx.annotation.FloatRange

import com.calverex.smart.camera.utils.L

class RecordUISize {

    /**
     * Idle shape, expressed against a 182-unit width: with a 182 px view the ring radius is 84 px,
     * and the centre square's half-width and corner radius are both 70, which makes a circle.
     */
    private val initialInstance = RecordUISizePercent(
        ringRadius = 84f / 182f,
        ringWidth = 7f / 182f,
        circleWidth = 70f / 182f,
        circleCornersRadius = 70f / 182f
    )

    /**
     * Recording shape: a thicker ring, with a centre half-width of 42 and corner radius 14, which
     * makes a rounded square.
     */
    private val recordingInstance = RecordUISizePercent(
        ringRadius = 84f / 182f,
        ringWidth = 14f / 182f,
        circleWidth = 42f / 182f,
        circleCornersRadius = 14f / 182f
    )

    /**
     * Working copy that updateAnimateProgress overwrites, so the two reference shapes stay
     * unchanged.
     */
    private val sizePercent: RecordUISizePercent = initialInstance.clone()

    var ringWidth: Float = 0f

    var circleCornersRadius: Float = 0f

    val arcRect: RectF = RectF()

    val roundRect: RectF = RectF()

    var animateProgress: Float = 0f

    fun initSize(width: Int, height: Int) {

        // Every size scales from width only; height is used just to centre the shapes.
        val radius = width * sizePercent.ringRadius
        arcRect.set(
            (width / 2f) - radius,
            (height / 2f) - radius,
            (width / 2f) + radius,
            (height / 2f) + radius
        )

        // circleWidth is applied as a half-width: at 182 px the idle square spans 140 px.
        val circleHalfWidth = width * sizePercent.circleWidth
        roundRect.set(
            (width / 2f) - circleHalfWidth,
            (height / 2f) - circleHalfWidth,
            (width / 2f) + circleHalfWidth,
            (height / 2f) + circleHalfWidth
        )

        ringWidth = width * sizePercent.ringWidth
        circleCornersRadius = width * sizePercent.circleCornersRadius
    }


    /**
     * At progress 0.5, circleWidth becomes 70/182 + (42/182 - 70/182) * 0.5 = 56/182.
     */
    fun updateAnimateProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        L.d("updateAnimateProgress",progress.toString())
        animateProgress = progress
        sizePercent.ringRadius = interpolate(
            initialInstance.ringRadius,
            recordingInstance.ringRadius,
            progress
        )
        sizePercent.ringWidth = interpolate(
            initialInstance.ringWidth,
            recordingInstance.ringWidth,
            progress
        )
        sizePercent.circleWidth = interpolate(
            initialInstance.circleWidth,
            recordingInstance.circleWidth,
            progress
        )
        sizePercent.circleCornersRadius = interpolate(
            initialInstance.circleCornersRadius,
            recordingInstance.circleCornersRadius,
            progress
        )
    }

    private fun interpolate(from: Float, to: Float, progress: Float): Float {
        // Linear blend: progress 0 returns from and 1 returns to; values outside 0 to 1
        // extrapolate past either shape.
        return from + (to - from) * progress
    }

}
