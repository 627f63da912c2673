/*
 * Recolours the dashboard background drawable in theme mode 3. It tints the drawable with
 * R.color.thing_theme_color_b3 and, outside overlay mode, applies the theme's alpha. The drawable
 * is changed in place, and the same instance is returned. During IoT scan preview, and in every
 * other mode, the drawable passes through untouched.
 */
package com.calverex.smart.scene.home.widget.theme

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.theme.api.DrawableTransformer
import com.calverex.smart.home.theme.api.HomeTheme
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.home.R
import kotlin.math.roundToInt

/**
 * 首页仪表主题接口框架适配--属性背景的内容变更
 */
class SceneDashboardBgTransformer : DrawableTransformer {
    override fun transform(theme: HomeTheme?, mode: Int, isOverLayMode: Boolean, origin: Drawable?): Drawable? {
        val iotScanPreview = ConfigUtil.isIotScanPreview()
        // Comparing with true also treats a null result as not in preview.
        if (iotScanPreview == true) {
            return origin
        }
        if (mode == 3) {
            if (origin != null) {
                // SRC_IN keeps the drawable's shape and transparency but replaces its colours with
                // the tint.
                origin.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        MicroContext.getApplication(),
                        R.color.thing_theme_color_b3
                    ), PorterDuff.Mode.SRC_IN
                )
            }
            if (!isOverLayMode && theme != null && origin != null) {
                // Theme alpha is a fraction scaled to 0–255: 0.6 gives 0.6 * 255 = 153.
                origin.alpha = (theme.alpha * 255).roundToInt()
            }
        }
        return origin
    }
}
