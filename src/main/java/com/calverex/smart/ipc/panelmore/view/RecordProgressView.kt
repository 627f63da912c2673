/*
 * Draws a record button made of three shapes: a full ring, a clockwise progress arc that starts at
 * the top, and a filled rounded square in the centre, with colours read from XML attributes. start
 * and stop run 200 ms animators that move the shared RecordUISize between its idle shape and its
 * recording shape. Each animation frame writes the new fraction into that size object and requests
 * a redraw. onDraw then recomputes every rectangle from it, while updateProgress sets the arc
 * sweep separately from the shape animation.
 */
package com.calverex.smart.ipc.panelmore.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.FloatRange

import com.calverex.smart.ipc.camera.ui.R

class RecordProgressView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One Paint is reused for all three shapes, so onDraw sets colour, style and stroke width
     * again before each draw call instead of relying on earlier values.
     */
    val paint: Paint = Paint().also {
        it.style = Paint.Style.FILL_AND_STROKE
        it.isAntiAlias = true
    }

    /**
     * Owns the animated geometry; onDraw reads it and the animators write it through
     * onProgressAnimationUpdate.
     */
    private val recordUISize: RecordUISize = RecordUISize()

    private var ringColor = Color.parseColor("#FFFFFF")

    private var progressColor = Color.parseColor("#239C8E")

    private var statusColor = Color.parseColor("#DC4F34")

    /**
     * Fraction of the ring covered by the progress arc, 0 to 1; it is independent of the shape
     * animation's fraction.
     */
    private var progress = 0f

    private var startAnimator: ValueAnimator? = null

    private var stopAnimator: ValueAnimator? = null

    /**
     * Set as soon as start or stop is called, before its animation finishes.
     */
    var isStarted = false


    init {
        // context must be non-null here; the !! throws otherwise. The fallback colours match the
        // field initialisers.
        val typedArray =
            context!!.obtainStyledAttributes(attrs, R.styleable.IPCRecordProgressView)
        ringColor = typedArray.getColor(
            R.styleable.IPCRecordProgressView_ringColor,
            Color.parseColor("#FFFFFF")
        )
        progressColor = typedArray.getColor(
            R.styleable.IPCRecordProgressView_progressColor,
            Color.parseColor("#239C8E")
        )
        statusColor = typedArray.getColor(
            R.styleable.IPCRecordProgressView_statusColor,
            Color.parseColor("#DC4F34")
        )
        typedArray.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Sizes are recomputed on every draw, so each animation frame and any size change are
        // picked up without a separate layout step.
        recordUISize.initSize(width, height)

        paint.also {
            it.color = ringColor
            it.style = Paint.Style.STROKE
            it.strokeWidth = recordUISize.ringWidth
        }
        // The background ring is a full 360 degree stroke in ringColor.
        canvas.drawArc(recordUISize.arcRect, 0f, 360f, false, paint)

        paint.color = progressColor
        // Drawn over the same rect and stroke width as the ring, starting at -90 degrees (12
        // o'clock); for example, progress 0.25 sweeps 90 degrees to 3 o'clock.
        canvas.drawArc(
            recordUISize.arcRect,
            -90f,
            progress * 360,
            false,
            paint
        )

        paint.also {
            it.color = statusColor
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeWidth = 0f
        }

        // Filled centre shape; with equal half-width and corner radius it is a circle, and with a
        // smaller radius it is a rounded square.
        canvas.drawRoundRect(
            recordUISize.roundRect,
            recordUISize.circleCornersRadius,
            recordUISize.circleCornersRadius,
            paint
        )

    }

    /**
     * @param callback the callback on animation end or cancel
     */
    fun start(callback: (() -> Unit)? = null) {
        // A second start while one is running returns early, and its callback is never invoked.
        startAnimator?.run {
            if (isRunning) return
        }
        isStarted = true
        // Cancelling a running stop makes that animator call its own callback, and the new start
        // animation continues from the current shape.
        stopAnimator?.cancel()
        // Starts from the current animateProgress rather than 0, so interrupting a stop does not
        // make the shape jump.
        startAnimator = ValueAnimator.ofFloat(recordUISize.animateProgress, 1.0f).also {
            it.duration = 200
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Android calls onAnimationEnd after onAnimationCancel; removing the listener
                    // first keeps the callback from running twice.
                    animation.removeListener(this)
                    callback?.invoke()
                }
            })
            it.addUpdateListener { animation -> onProgressAnimationUpdate(this, animation) }
            it.start()
        }
    }

    /**
     * @param callback the callback on animation end or cancel
     */
    fun stop(callback: (() -> Unit)? = null) {
        stopAnimator?.run {
            if (isRunning) return
        }
        isStarted = false
        // The progress arc is cleared right away, while the shape shrinks back over 200 ms; start
        // does not reset progress.
        progress = 0f
        startAnimator?.cancel()
        // Animates from the current fraction down to 0, the idle shape.
        stopAnimator = ValueAnimator.ofFloat(recordUISize.animateProgress, 0f).also {
            it.duration = 200
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    animation.removeListener(this)
                    callback?.invoke()
                }
            })
            it.addUpdateListener { animation -> onProgressAnimationUpdate(this, animation) }
            it.start()
        }
    }

    /**
     * @param progress Between 0 and 1
     */
    fun updateProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        this.progress = progress
        // postInvalidate queues a redraw and can be called off the UI thread, so progress may be
        // fed from a background source.
        postInvalidate()
    }

    companion object {
        @JvmStatic
        fun onProgressAnimationUpdate(view: RecordProgressView, animation: ValueAnimator) {
            // Each frame stores the animated fraction in the size object; the next onDraw turns it
            // into pixel geometry.
            view.recordUISize.updateAnimateProgress(animation.animatedValue as Float)
            view.postInvalidate()
        }
    }
}
