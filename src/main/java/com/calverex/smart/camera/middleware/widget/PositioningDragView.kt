/*
 * A FrameLayout the user drags inside a RelativeLayout parent by rewriting its left and top
 * margins, clamped to stay a safe distance from the parent's edges, and on release it slides
 * horizontally to the nearer side. Every touch passes through onTouchEvent: the GestureDetector
 * sees it first, onDown arms dragging, moves shift the margins by the raw-coordinate change since
 * the previous event, and up or cancel starts a 200 ms snap animation. A confirmed single tap goes
 * to mOnClickListener. onLayout tracks the parent's size and re-clamps the top margin when it
 * changes.
 */
package com.calverex.smart.camera.middleware.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.Keep
import com.calverex.smart.camera.utils.chaos.DensityUtil
import com.calverex.smart.camera.utils.chaos.L

@Suppress("UNCHECKED_CAST", "PropertyName")
@Keep
class PositioningDragView : FrameLayout, GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {
    /**
     * Set by onDown; while false, onTouchEvent consumes events without moving the view.
     */
    private var isDrag: Boolean = false
    /**
     * Raw screen coordinates of the previous handled event, so each move applies only the change
     * since the last one.
     */
    private var mDownX: Float = 0.toFloat()
    private var mDownY: Float = 0.toFloat()

    //边界保护距离
    var mSafeDisX: Float = DensityUtil.dip2px(10f).toFloat()
    /**
     * Both distances are 10 dp converted to pixels and bound the drag clamp, the snap targets and
     * the top re-clamp.
     */
    var mSafeDisY: Float = DensityUtil.dip2px(10f).toFloat()

    /**
     * Fed every event at the start of onTouchEvent so onDown and onSingleTapConfirmed fire.
     */
    private var gestureDetector: GestureDetector? = GestureDetector(context, this)
    /**
     * Zero until the first onLayout, which lets onLayout skip the resize check on that pass.
     */
    private var parentWidth: Int = 0
    private var parentHeight: Int = 0

    /**
     * Called with this view after each drag step sets new margins.
     */
    var mHandleMoveEventListener: OnClickListener? = null

    /**
     * Clamps the new position into [safe, parent size - view size - safe]. Example: parent 1000
     * wide, view 200, mSafeDisX 30 gives [30, 770], so x 760 moved by 40 lands at 770.
     * layoutParams must be RelativeLayout.LayoutParams or the cast throws.
     */
    private fun handleMoveEvent(disX: Float, disY: Float) {
        if (parent == null) {
            return
        }
        val parentWidth = (parent as ViewGroup).width
        val parentHeight = (parent as ViewGroup).height
        val deltaViewWidth = parentWidth - width.toFloat()
        val deltaViewHeight = parentHeight - height.toFloat()
        val params = layoutParams as RelativeLayout.LayoutParams

        val realX: Float = x + disX
        val realY: Float = y + disY
        //不能越过左边界
        val marginLeft = Math.min(
            deltaViewWidth - mSafeDisX,
            Math.max(mSafeDisX, realX)
        )
        //不能越过上边界
        val marginTop = Math.min(
            deltaViewHeight - mSafeDisY,
            Math.max(mSafeDisY, realY)
        )
        L.d(
            TAG, "handleMoveEvent: leftMargin=" + marginLeft.toInt()
                    + "  topMargin=" + marginTop.toInt()
        )
        params.leftMargin = marginLeft.toInt()
        params.topMargin = marginTop.toInt()
        // Reassigning layoutParams requests a layout so the new margins take effect.
        layoutParams = params

        mHandleMoveEventListener?.onClick(this)
    }

    private fun handleUpEvent() {
        if (parent == null) {
            return
        }
        val parentWidth = (parent as ViewGroup).width
        val params = layoutParams as RelativeLayout.LayoutParams
        val currentMarinLeft = params.leftMargin
        // Compares the view's centre with the parent's centre using integer division. Example:
        // parent 1000, view 200, margin 250 gives 350 < 500, so it snaps left; margin 400 gives
        // 500, which is not less, so the target is 1000 - safe - 200.
        val marginLeft: Float = if (currentMarinLeft + width / 2 < parentWidth / 2) {
            mSafeDisX
        } else {
            parentWidth - mSafeDisX - width
        }
        val currentLeft = params.leftMargin
        // Runs 0 to 1; each frame interpolates from the margin captured above.
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
        animator.addUpdateListener {
            updateLeftMargin(params, currentLeft, marginLeft, this, it)
        }
        animator.start()
    }

    private fun onParentLayoutChanged() {
        val params = layoutParams as RelativeLayout.LayoutParams
        val top: Float = Math.min(
            (parentHeight.toFloat() - height.toFloat() - mSafeDisY),
            Math.max(params.topMargin.toFloat(), mSafeDisY)
        )
        params.topMargin = top.toInt()
        // Posted because this runs inside onLayout, so the change is applied after the current
        // layout pass.
        this.post { layoutParams = params }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * mOnClickListener is copied to the frame only here, so it must be set before this call.
     */
    fun addDragFrame() {
        val dragFrame = FrameLayout(context)
        dragFrame.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        //把触摸事件拦截下来
        dragFrame.setOnTouchListener { _, event -> onTouchEvent(event) }
        mOnClickListener?.let {
            dragFrame.setOnClickListener(it)
        }
        this.addView(dragFrame)
    }

    var mOnClickListener: OnClickListener? = null

    @SuppressLint("")
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        L.d(TAG, "onTouchEvent: " + motionEvent?.action)
        if (null == motionEvent) {
            return super.onTouchEvent(motionEvent)
        }
        // The detector runs before the action switch so onDown has set isDrag for the same down
        // event.
        gestureDetector!!.onTouchEvent(motionEvent)
        if (!isDrag) {
            return true
        }
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                handleMoveEvent(motionEvent.rawX - mDownX, motionEvent.rawY - mDownY)
            }
            MotionEvent.ACTION_UP -> {
                handleUpEvent()
            }
            MotionEvent.ACTION_CANCEL -> {
                handleUpEvent()
            }
        }

        // Stored after the switch so the next move measures its change from this event.
        mDownX = motionEvent.rawX
        mDownY = motionEvent.rawY

        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * The only path that calls mOnClickListener from a tap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        mOnClickListener?.onClick(this)
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        isDrag = true
        // The false result is ignored; onTouchEvent still returns true and keeps receiving the
        // gesture.
        return false
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        return false
    }


    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val oldParentWidth: Int = parentWidth
        val oldParentHeight: Int = parentHeight
        parentWidth = (parent as ViewGroup).width
        parentHeight = (parent as ViewGroup).height
        // A resize is acted on only when a previous non-zero size exists and differs.
        if (oldParentWidth != 0 && oldParentHeight != 0 && (oldParentWidth != parentWidth || oldParentHeight != parentHeight)) {
            L.d(
                TAG,
                "parentWidth:$parentWidth, parentHeight:$parentHeight"
            )
            onParentLayoutChanged()
        }
    }

    companion object {
        const val TAG: String = "PositioningDragView"

        private fun updateLeftMargin(
            layoutParams: RelativeLayout.LayoutParams, currentLeft: Int,
            marginLeft: Float,
            view: PositioningDragView,
            animator: ValueAnimator
        ) {
            val fraction: Float = animator.animatedValue as Float
            // interpolate from the current margin towards the target edge
            val target: Int = ((marginLeft - currentLeft.toFloat()) * fraction
                    + currentLeft.toFloat()).toInt()
            layoutParams.leftMargin = target
            view.layoutParams = layoutParams
        }
    }

}
