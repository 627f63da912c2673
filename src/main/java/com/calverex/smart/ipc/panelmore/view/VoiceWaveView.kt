package com.calverex.smart.ipc.panelmore.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The live waveform of a recording: one bar per sample, newest at the right, older bars moving
 * left. A bar's height is its amplitude (clamped to 0..100 of the view's half height); between two
 * samples the bars slide by the given fraction of a step so they move smoothly.
 */
class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_AMPLITUDE = 100f
    }

    private val density = resources.displayMetrics.density
    private val barWidth = 3 * density
    private val barGap = 3 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF1989FA")
        strokeCap = Paint.Cap.ROUND
        strokeWidth = barWidth
    }
    private val samples = ArrayList<Int>()
    private var shift = 0f

    /** Adds one bar of the given amplitude (values below 0 draw as 0). */
    fun addPerData(amplitude: Int) {
        samples.add(amplitude.coerceIn(0, MAX_AMPLITUDE.toInt()))
        val max = maxBars()
        while (max > 0 && samples.size > max) {
            samples.removeAt(0)
        }
        shift = 0f
        invalidate()
    }

    /** Slides the bars by fraction (0..1) of a step while the next sample is on its way. */
    fun addEmptyFrame(fraction: Float) {
        shift = fraction.coerceIn(0f, 1f)
        invalidate()
    }

    fun reset() {
        samples.clear()
        shift = 0f
        invalidate()
    }

    private fun maxBars(): Int {
        val step = barWidth + barGap
        return if (width <= 0) Int.MAX_VALUE else (width / step).toInt() + 1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = barWidth + barGap
        val centerY = height / 2f
        var x = width - barWidth / 2 - shift * step
        for (i in samples.indices.reversed()) {
            if (x < 0) break
            val half = (samples[i] / MAX_AMPLITUDE) * (height / 2f - barWidth)
            canvas.drawLine(x, centerY - half, x, centerY + half, paint)
            x -= step
        }
    }
}
