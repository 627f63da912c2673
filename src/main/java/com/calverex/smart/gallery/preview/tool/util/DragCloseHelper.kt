package com.calverex.smart.gallery.preview.tool.util

import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * Drag down to close a full-screen picture page: while the finger moves down, the content view
 * follows it and shrinks (not below the min scale) and the background fades; let go beyond the
 * max exit distance and the listener closes the page, else the content springs back.
 */
class DragCloseHelper(private val activity: Activity) {

    interface OnDragCloseListener {
        fun onDragClose(fromShare: Boolean)
        fun onDragging(progress: Float)
        fun intercept(): Boolean
        fun onDragStart()
        fun onDragCancel()
    }

    private var shareElementMode = false
    private var minScale = 0.4f
    private var maxExitY = 500
    private var parentView: View? = null
    private var childView: View? = null
    private var listener: OnDragCloseListener? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setShareElementMode(shareElementMode: Boolean) {
        this.shareElementMode = shareElementMode
    }

    fun setMinScale(minScale: Float) {
        this.minScale = minScale
    }

    fun setMaxExitY(maxExitY: Int) {
        this.maxExitY = maxExitY
    }

    fun setDragCloseViews(parentView: View?, childView: View?) {
        this.parentView = parentView
        this.childView = childView
    }

    fun setDragCloseListener(listener: OnDragCloseListener) {
        this.listener = listener
    }

    /** True while a drag takes the touches (the page's views don't get them). */
    fun handleEvent(event: MotionEvent?): Boolean {
        if (event == null || listener?.intercept() == true || event.pointerCount > 1) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                if (!dragging && dy > 0 && dy > Math.abs(event.rawX - downX) * 2 && dy > 20) {
                    dragging = true
                    listener?.onDragStart()
                }
                if (dragging) {
                    val progress = (Math.max(dy, 0f) / activity.window.decorView.height.coerceAtLeast(1)).coerceIn(0f, 1f)
                    val scale = 1 - (1 - minScale) * progress
                    childView?.translationY = Math.max(dy, 0f)
                    childView?.scaleX = scale
                    childView?.scaleY = scale
                    parentView?.background?.mutate()?.alpha = (255 * (1 - progress)).toInt()
                    listener?.onDragging(progress)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    if (event.rawY - downY > maxExitY) {
                        listener?.onDragClose(shareElementMode)
                    } else {
                        childView?.animate()?.translationY(0f)?.scaleX(1f)?.scaleY(1f)?.setDuration(200)?.start()
                        parentView?.background?.mutate()?.alpha = 255
                        listener?.onDragCancel()
                    }
                    return true
                }
            }
        }
        return false
    }
}
