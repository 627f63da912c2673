package com.calverex.smart.ipc.panelmore.bean

import android.graphics.PointF
import com.calverex.smart.camera.utils.DensityUtil

/**
 * One detection area as drawn over the camera's picture (width x height pixels): its corner
 * points in pixels, whether it is a free polygon or a rectangle, and whether it is the one being
 * edited. The camera keeps it as a CameraMotionRegionBean whose points are percentages of the
 * picture (x0, y0, x1, y1, ...).
 */
class CameraPolygonDetectionAreaBean {
    var width: Int = 0
    var height: Int = 0
    var isPolygon: Boolean = false
    var isSelected: Boolean = false
    var pointArray: MutableList<PointF> = ArrayList()

    /** The points as x0, y0, x1, y1, ... for Canvas.drawPoints. */
    var pointFloatArray: FloatArray = FloatArray(0)

    /** The shortest side a rectangle keeps while a corner is moved. */
    val minLen: Float
        get() = anchorRadius * 4

    fun updatePointFloatArray() {
        val array = FloatArray(pointArray.size * 2)
        pointArray.forEachIndexed { i, p ->
            array[i * 2] = p.x
            array[i * 2 + 1] = p.y
        }
        pointFloatArray = array
    }

    /** The area as the camera keeps it: points in percent of the picture. */
    val cameraMotionRegionBean: CameraMotionRegionBean?
        get() {
            if (width <= 0 || height <= 0) {
                return null
            }
            val points = arrayOfNulls<Int>(pointArray.size * 2)
            pointArray.forEachIndexed { i, p ->
                points[i * 2] = Math.round(p.x * PERCENT / width)
                points[i * 2 + 1] = Math.round(p.y * PERCENT / height)
            }
            val region = CameraMotionRegionBean()
            region.ispoly = if (isPolygon) 1 else 0
            region.points = points
            return region
        }

    override fun toString(): String {
        return "CameraPolygonDetectionAreaBean(isPolygon=$isPolygon, isSelected=$isSelected, points=$pointArray)"
    }

    companion object {
        private const val PERCENT = 100f

        /** The corner points' radius; they are kept this far inside the picture. */
        @JvmStatic
        val anchorRadius: Float
            get() = DensityUtil.dip2px(8f).toFloat()

        /**
         * The area of region over a picture of width x height pixels; a region without points
         * gets the middle half of the picture. Null while the picture has no size.
         */
        @JvmStatic
        fun initWithSize(width: Int, height: Int, region: CameraMotionRegionBean): CameraPolygonDetectionAreaBean? {
            if (width <= 0 || height <= 0) {
                return null
            }
            val bean = CameraPolygonDetectionAreaBean()
            bean.width = width
            bean.height = height
            bean.isPolygon = region.ispoly == 1
            val anchors = region.pointList
            if (anchors.isEmpty()) {
                bean.pointArray.add(PointF(width * 0.25f, height * 0.25f))
                bean.pointArray.add(PointF(width * 0.75f, height * 0.25f))
                bean.pointArray.add(PointF(width * 0.75f, height * 0.75f))
                bean.pointArray.add(PointF(width * 0.25f, height * 0.75f))
            } else {
                anchors.forEach { a ->
                    bean.pointArray.add(PointF(a.x * width / PERCENT, a.y * height / PERCENT))
                }
            }
            bean.updatePointFloatArray()
            return bean
        }
    }
}
