/*
 * A floating video frame that the user can drag. A YUV texture view shows incoming frames, and a
 * rectangle overlay is drawn above it. Frames arrive through FrameDataCallback and are pushed to
 * the texture view. setPositioningEnabled fades the view in or out, and only while it is enabled
 * do drags move it or parent-size changes re-clamp it. Position is held as leftMargin/topMargin on
 * RelativeLayout.LayoutParams, kept inside safe margins, and snapped to the nearer side edge on
 * release.
 */
package com.calverex.smart.camera.middleware

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.calverex.smart.camera.camerasdk.bean.ThingAudioFrameInfo
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.utils.chaos.DensityUtil
import com.calverex.smart.camera.utils.chaos.L
import com.calverex.smart.ipc.yuv.monitor.YUVMonitorTextureView
import java.nio.ByteBuffer

class PositioningFrameView(context: Context) : FrameLayout(context), FrameDataCallback {

    val textureView: YUVMonitorTextureView
    val overlayView: RectOverlayView

    // 拖动相关
    var lastTouchX = 0f
    var lastTouchY = 0f


    // 父容器的宽高
    private var parentWidth = 0
    /**
     * Cached in onLayout and read by setPositioningEnabled and constrainTopMargin; onTouchEvent
     * and snapToEdge read the parent size directly instead.
     */
    private var parentHeight = 0

    // 安全间距（避开边缘）
    val mSafeDisX = DensityUtil.dip2px(10f).toFloat()
    /**
     * Pixel gaps kept from the parent's edges: 10dp at the sides and 40dp at top and bottom.
     */
    val mSafeDisY = DensityUtil.dip2px(40f).toFloat()

    // 当前启用状态（是否在矫正中）
    private var positioningEnabled = false

    init {
        // 1. 内部视频显示区
        textureView = YUVMonitorTextureView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // The texture is added before the overlay, so the rectangle draws on top of the video.
        addView(textureView)

        // 2. 矩形框
        overlayView = RectOverlayView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(overlayView)

        // 初始不可见
        alpha = 0f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false while disabled lets touches pass to views underneath.
        if (!positioningEnabled) return false

        L.d(TAG, "onTouchEvent: ${event?.action}")
        // 基础判空
        if (event == null) return super.onTouchEvent(event)

        // ACTION_DOWN matches no branch but still records rawX/rawY below, which gives the first
        // MOVE its baseline.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastTouchX
                val dy = event.rawY - lastTouchY
                // 边界约束（保证不拖出安全间距）
                val parentWidth = (parent as ViewGroup).width
                val parentHeight = (parent as ViewGroup).height
                val params = layoutParams as RelativeLayout.LayoutParams

                // 根据当前位置计算新的 leftMargin / topMargin
                var newX = x + dx
                var newY = y + dy

                newX = newX.coerceAtLeast(mSafeDisX)
                // Example: parent 1080, width 300, safe gap 30px gives newX in [30, 750].
                newX = newX.coerceAtMost(parentWidth - mSafeDisX - width)

                newY = newY.coerceAtLeast(mSafeDisY)
                newY = newY.coerceAtMost(parentHeight - mSafeDisY - height)


                params.leftMargin = newX.toInt()
                params.topMargin = newY.toInt()

                // 同步应用布局
                layoutParams = params
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 拖动结束，吸附左右边
                snapToEdge()
            }
        }

        lastTouchX = event.rawX
        lastTouchY = event.rawY
        return true
    }

    // ======================
    // 对外接口：开启/关闭矫正
    // ======================
    fun setPositioningEnabled(enabled: Boolean) {
        // Posting runs the change after pending layout, so width and height are measured when the
        // bottom-right position is computed.
        post {
            if (positioningEnabled != enabled) {
                positioningEnabled = enabled
                val targetAlpha = if (enabled) 1f else 0f
                if (enabled) {
                    // 开启时放到右下角安全位置
                    val left = parentWidth - mSafeDisX - width
                    val top = parentHeight - mSafeDisY - height
                    val params = layoutParams as RelativeLayout.LayoutParams
                    params.leftMargin = left.toInt()
                    params.topMargin = top.toInt()
                    layoutParams = params
                }
                clearAnimation()
                // Any running animation is cleared so the new fade starts from the current alpha.
                animate().alpha(targetAlpha).setDuration(100L).start()
            }
        }
    }

    fun setOverlayRect(box: RectF) {
        post {
            val overlay = overlayView
            // The box is in fractions of this view's size. For example, box.left 0.1 on a
            // 400px-wide view gives 40.
            val left = (box.left * width).toInt()
            val top = (box.top * height).toInt()
            val right = (box.right * width).toInt()
            val bottom = (box.bottom * height).toInt()
            val rectWidth = right - left
            val rectHeight = bottom - top
            // 留出半个描边宽度，避免框线被裁切
            val halfStroke = overlay.paint.strokeWidth.toInt() / 2f
            val newLeft = left.toFloat().coerceAtLeast(halfStroke)
                .coerceAtMost(overlay.width - rectWidth - halfStroke)
            val newTop = top.toFloat().coerceAtLeast(halfStroke)
                .coerceAtMost(overlay.height - rectHeight - halfStroke)
            // The clamps shift the rectangle without changing its size, keeping the full outline
            // inside the overlay.
            overlay.rect.set(newLeft, newTop, rectWidth + newLeft, rectHeight + newTop)
            overlay.invalidate()
        }
    }

    /* ----------------- 生命周期 ----------------- */

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The texture view's rendering follows window attachment: it resumes on attach and pauses
        // on detach.
        textureView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textureView.onPause()
    }

    /* ----------------- 布局事务 ----------------- */

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val oldWidth = parentWidth
        val oldHeight = parentHeight

        // 每次布局时更新父容器宽高
        parentWidth = (parent as ViewGroup).width
        parentHeight = (parent as ViewGroup).height

        // 屏幕方向发生变化（宽高互换），或宽高有变化
        if (oldWidth != 0 && oldHeight != 0 && (oldWidth != parentWidth || oldHeight != parentHeight)) {
            L.d(TAG, "parentWidth:${parentWidth}, parentHeight:$parentHeight")
            constrainTopMargin()
        }
    }

    fun snapToEdge() {
        val parentWidth = (parent as ViewGroup).width
        val params = layoutParams as RelativeLayout.LayoutParams

        // Example: parent 1080, width 300, leftMargin 500 gives a center of 650, which is at least
        // 540, so the target is 1080 - 30 - 300 = 750.
        val centerX = params.leftMargin + width / 2
        val targetLeft = if (centerX < parentWidth / 2) {
            mSafeDisX
        } else {
            (parentWidth - mSafeDisX - width)
        }

        // 动画吸附
        val startLeft = params.leftMargin.toFloat()
        val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(200)
        anim.addUpdateListener { animator ->
            val fraction = animator.animatedValue as Float
            // The same params object is mutated on every animation frame and reassigned, so the
            // view slides over 200ms.
            params.leftMargin = ((targetLeft - startLeft) * fraction + startLeft).toInt()
            layoutParams = params
        }
        anim.start()
    }

    /**
     * 父容器尺寸变化后约束顶部边距
     */
    fun constrainTopMargin() {
        if (!positioningEnabled) return
        val lp = layoutParams as RelativeLayout.LayoutParams

        val minTop = mSafeDisY

        // 父容器高度
        val parentH = parentHeight

        // 最大可用顶部距离：父高度 - mSafeDisY - view高度
        val maxTop = (parentH - mSafeDisY - height)

        // 顶部被限制在 [minTop, maxTop] 之间
        val curTop = lp.topMargin.toFloat()
        val clampedTop = curTop.coerceAtLeast(minTop).coerceAtMost(maxTop)

        // 更新顶部边距
        lp.topMargin = clampedTop.toInt()

        // Called from onLayout, so the new params are applied in a post after the current layout
        // pass rather than during it.
        post {
            layoutParams = lp
        }
    }



    override fun receiveFrameYUVData(
        i: Int,
        yuv: ByteBuffer?,
        u: ByteBuffer?,
        v: ByteBuffer?,
        videoFrameInfo: ThingVideoFrameInfo?,
        o: Any?
    ) {
        // Frame width and height come only from videoFrameInfo, so frames without it are dropped.
        if (videoFrameInfo == null) return
        // The buffers are rewound so the texture view reads each plane from its start.
        yuv?.position(0)
        u?.position(0)
        v?.position(0)
        textureView.updateFrameYUVData(yuv, u, v, videoFrameInfo.width, videoFrameInfo.height)
    }

    override fun receivePCMData(
        i: Int,
        pcm: ByteBuffer?,
        frameInfo: ThingAudioFrameInfo?,
        o: Any?
    ) {

    }

    override fun receiveLocalVideoFrame(
        type: Int,
        yuv: ByteBuffer?,
        u: ByteBuffer?,
        v: ByteBuffer?,
        videographyMode: Int,
        lensMode: Int
    ) {
        // Local frames are not rendered here; they go to the interface's default handling.
        super.receiveLocalVideoFrame(
            type, yuv, u, v, videographyMode, lensMode
        )
    }

    override fun onSessionStatusChanged(source: Any?, sessionId: Int, status: Int) {

    }

    companion object {
        const val TAG = "PositioningFrameView"
    }
}
