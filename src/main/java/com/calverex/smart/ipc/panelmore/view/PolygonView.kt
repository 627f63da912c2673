/*
 * Keeps one editable detection area, either a rectangle or a free polygon, on a parent view: it
 * draws the area, hit-tests touches and moves the area or a single vertex. The host must call
 * insidePolygon on a touch down to pick drag or deform mode, then pass the following events to
 * onTouchEvent. Moves change the PointF objects in polygonBean.pointArray in place, refresh the
 * bean's flat point array and ask parentView to redraw. Hit-testing uses the path built by the
 * latest draw, so draw must have run after the last point change.
 */
package com.calverex.smart.ipc.panelmore.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.view.MotionEvent
import android.view.View
import com.calverex.smart.camera.utils.DensityUtil
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PolygonView {

    var polygonBean: CameraPolygonDetectionAreaBean = CameraPolygonDetectionAreaBean()
    var parentView: View? = null
    var fillColor: String = "#33EB4343"
    var strokeColor: String = "#EE2424"
    private val mPath = Path()
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mLastX = 0f
    private var mLastY = 0f
    /**
     * Points at the actual PointF inside pointArray, so changing it changes the area itself.
     */
    private var mTouchPointF: PointF? = null
    private var mTouchMode = TOUCH_MODE_DRAG
    private var mDistancePoint = PointF()
    private val anchorRadius = CameraPolygonDetectionAreaBean.anchorRadius
    init {
        mPaint.strokeWidth = DensityUtil.dip2px(1f).toFloat()
        mPointPaint.style = Paint.Style.FILL_AND_STROKE
        mPointPaint.strokeWidth = anchorRadius * 2
        mPointPaint.strokeCap = Paint.Cap.ROUND
    }
    /**
     * Moves the touched vertex by the finger's offset since the last event, then clamps it so the
     * whole anchor circle stays inside the bean's width and height. For example, with width 300
     * and anchorRadius 10, x = 305 becomes 290.
     */
    private fun deform(event: MotionEvent) {
        val f = mTouchPointF ?: return
        val oldX = f.x
        val oldY = f.y
        f.x = event.x - mLastX + f.x
        f.y = event.y - mLastY + f.y
        f.x = max(0 + anchorRadius,
            min(f.x, polygonBean.width.toFloat() - anchorRadius)
        )
        f.y = max(0 + anchorRadius,
            min(f.y, polygonBean.height.toFloat() - anchorRadius)
        )
        //画框的时候是顺时针或者逆时针画的，只能在下一时刻点与前一时刻点相交时在判断，当出现比如正在移动序号为 2 的位置 
        // 时，与相邻的 1、3 进行判断
        if (!polygonBean.isPolygon && polygonBean.pointArray.size == 4) {
            var current: PointF? = null
            var neighbor1: PointF? = null
            val indexOf = polygonBean.pointArray.indexOf(f)
            when (indexOf) {
                0 -> {
                    neighbor1 = polygonBean.pointArray[3]
                    current = polygonBean.pointArray[1]
                }
                1 -> {
                    neighbor1 = polygonBean.pointArray[2]
                    current = polygonBean.pointArray[0]
                }
                2 -> {
                    neighbor1 = polygonBean.pointArray[1]
                    current = polygonBean.pointArray[3]
                }
                3 -> {
                    neighbor1 = polygonBean.pointArray[0]
                    current = polygonBean.pointArray[2]
                }
            }
            // Undoes the x step only when the width falls below minLen and is still shrinking, so
            // a box that is already too narrow can still widen.
            if (current != null) {
                if (abs(f.x - current.x) < polygonBean.minLen && abs(f.x - current.x) < abs(
                        oldX - current.x)) {
                    f.x = oldX //比 minLen 小则不在移动，点回到之前的 x
                }
            }
            if (neighbor1 != null) {
                if (abs(f.y - neighbor1.y) < polygonBean.minLen && abs(f.y - neighbor1.y) < abs(
                        oldY - neighbor1.y)) {
                    f.y = oldY
                }
            }
            // Copied after the minLen checks, so the neighbours get the final, possibly reverted,
            // coordinates.
            neighbor1?.x = f.x
            current?.y = f.y
        }
        polygonBean.updatePointFloatArray()
        postInvalidate()
        mDistancePoint.x = f.x
        mDistancePoint.y = f.y
    }
    /**
     * Moves every vertex by the same offset. Each axis is all or nothing: if any vertex would
     * leave the bounds on x, no vertex moves on x, but the y move still applies.
     */
    private fun drag(event: MotionEvent) {
        var canMoveX = true
        var canMoveY = true
        //顶点最好采用中心点连线在 view 的位置关系来判断，而不是顶点中心点的位置，这样会出现一部分超出去了
        for (f in polygonBean.pointArray) {
            if (f.x + (event.x - mLastX) > polygonBean.width.toFloat() - anchorRadius || f.x + (event.x - mLastX) < 0 + anchorRadius) {
                canMoveX = false
            }
            if (f.y + (event.y - mLastY) > polygonBean.height.toFloat() - anchorRadius || f.y + (event.y - mLastY) < 0 + anchorRadius) {
                canMoveY = false
            }
        }
        // 拖动区域
        for (f in polygonBean.pointArray) {
            if (canMoveX) {
                f.x += (event.x - mLastX)
            }
            if (canMoveY) {
                f.y += (event.y - mLastY)
            }
        }
        polygonBean.updatePointFloatArray()
        postInvalidate()
    }
    /**
     * Checks anchors only while the area is selected, from the last index back. Each anchor gets a
     * 100 by 100 pixel hit square, so the later vertex wins where squares overlap. Otherwise it
     * rasterises mPath into a Region clipped to the path's bounds and tests the touch point
     * against it.
     */
    fun insidePolygon(event: MotionEvent): Boolean {
        // 1、点中变形锚点
        if (polygonBean.isSelected) {
            for (i in (0 until polygonBean.pointArray.size).reversed()) {
                val f = polygonBean.pointArray[i]
                val startRect = RectF(f.x - 50f, f.y - 50f, f.x + 50f, f.y + 50f)
                if (startRect.contains(event.x, event.y)) {
                    mTouchPointF = f
                    mTouchMode = TOUCH_MODE_DEFORM
                    return true
                }
            }
        }
        // 2、在区域内
        val bounds = RectF()
        mPath.computeBounds(bounds, true)
        val region = Region()
        region.setPath(mPath,
            Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(),
                bounds.bottom.toInt()
            )
        )
        // Returns false and keeps the old mode when the touch misses both the anchors and the
        // area.
        return region.contains(event.x.toInt(), event.y.toInt()).apply {
            if (this) {
                mTouchMode = TOUCH_MODE_DRAG
            }
        }
    }
    /**
     * Builds the closed path from the vertices in index order, fills it and then strokes the
     * outline over the fill. Anchors are drawn with round caps, so each point shows as a dot
     * anchorRadius wide on each side.
     */
    fun draw(canvas: Canvas) {
        mPath.reset()
        for ((i, point) in polygonBean.pointArray.withIndex()) {
            if (i == 0) {
                mPath.moveTo(point.x, point.y)
            } else {
                mPath.lineTo(point.x, point.y)
            }
        }
        mPath.close()
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = Color.parseColor(fillColor)
        canvas.drawPath(mPath, mPaint)
        mPaint.style = Paint.Style.STROKE
        mPaint.color = Color.parseColor(strokeColor)
        canvas.drawPath(mPath, mPaint)
        if (polygonBean.isSelected) {
            val pointFloatArray = polygonBean.pointFloatArray
            mPointPaint.color = Color.parseColor(strokeColor)
            canvas.drawPoints(pointFloatArray, mPointPaint)
        }
    }
    /**
     * Stores the last position on every action, including down, so the first move measures its
     * offset from the touch-down point.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            if (mTouchMode == TOUCH_MODE_DEFORM) {
                deform(event)
            } else {
                drag(event)
            }
            postInvalidate()
        }
        mLastX = event.x
        mLastY = event.y
        return true
    }
    /**
     * Does nothing while parentView is null.
     */
    private fun postInvalidate() {
        parentView?.postInvalidate()
    }

    companion object {
        private const val TOUCH_MODE_DEFORM = 1
        private const val TOUCH_MODE_DRAG = 0
    }
}
