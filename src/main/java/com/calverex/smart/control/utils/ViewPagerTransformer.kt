/*
 * Scales and fades ViewPager2 pages by their distance from the centre. A page at position 0 is
 * full size and opaque, and pages one or more positions away shrink to 0.7 scale and 0.7 alpha.
 */
package com.calverex.smart.control.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.android.common.utils.L
import kotlin.math.max
import kotlin.math.min

class ViewPagerTransformer : ViewPager2.PageTransformer {


    // 定义最大和最小缩放比例
    val MAX_SCALE = 1.0f
    val MIN_SCALE = 0.7f
    override fun transformPage(page: View, position: Float) {

        val pageHeight = page.height

        // 限制 position 的范围，确保在 -1 到 1 之间
        val clampedPosition = max(-1f, min(position, 1f))
        val scaleValue = if (clampedPosition < 0) {
            1 + clampedPosition
        } else {
            1 - clampedPosition
        }

        // 线性插值计算缩放比例
        val scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) / 1 * scaleValue
        L.e("scaelValue1", position.toString())
        L.e("scaelValue", scale.toString())
        page.scaleX = scale
        page.scaleY = scale
        // This maps scale 0.7..1 onto alpha 0.7..1, so alpha equals scale; at position 0.5,
        // scaleValue is 0.5 and both come to 0.85.
        val alphaValue = (scale - MIN_SCALE) / (MAX_SCALE - MIN_SCALE) * (1f - 0.7f) + 0.7f
        page.alpha = alphaValue
    }
}
