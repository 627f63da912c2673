package com.calverex.smart.ipc.panelmore.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean

/**
 * The detection areas drawn over the camera's picture, one PolygonView each. A touch inside an
 * area (or on the selected one's corners) selects it and moves it or its corner with the finger.
 */
class MultiScreenNapShotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnMultiScreenNapShotViewListener {
        fun onSelectedItem()
    }

    private val mPolygons = ArrayList<PolygonView>()
    private var mTouched: PolygonView? = null
    private var mListener: OnMultiScreenNapShotViewListener? = null

    fun setOnMultiScreenNapShotViewListener(listener: OnMultiScreenNapShotViewListener?) {
        mListener = listener
    }

    fun updateItems(items: List<CameraPolygonDetectionAreaBean>) {
        mPolygons.clear()
        items.forEach { item ->
            val polygon = PolygonView()
            polygon.polygonBean = item
            polygon.parentView = this
            mPolygons.add(polygon)
        }
        invalidate()
    }

    fun notifyDataSetChanged() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The selected area is drawn last, over the others.
        mPolygons.filter { !it.polygonBean.isSelected }.forEach { it.draw(canvas) }
        mPolygons.filter { it.polygonBean.isSelected }.forEach { it.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The selected area is asked first, so its corners win over the areas under them.
            mTouched = mPolygons.sortedBy { if (it.polygonBean.isSelected) 0 else 1 }
                .firstOrNull { it.insidePolygon(event) }
            val touched = mTouched ?: return false
            if (!touched.polygonBean.isSelected) {
                mPolygons.forEach { it.polygonBean.isSelected = it == touched }
                mListener?.onSelectedItem()
            }
        }
        val touched = mTouched ?: return false
        touched.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mTouched = null
        }
        return true
    }
}
