/*
 * Replaces the drawable with a transparent one in every theme mode except 1, which keeps the
 * original.
 */
package com.calverex.smart.scene.home.widget.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.calverex.smart.home.theme.api.DrawableTransformer
import com.calverex.smart.home.theme.api.HomeTheme

/**
 * 首页仪表主题接口框架适配--属性背景的内容变更
 */
class SceneTransparentTransformer : DrawableTransformer {

    /**
     * The transparent drawable is created once per transformer on first use, and every mode other
     * than 1 returns this same instance.
     */
    private val transparent: ColorDrawable by lazy { ColorDrawable(Color.TRANSPARENT) }

    override fun transform(theme: HomeTheme?, mode: Int, isOverLayMode: Boolean, origin: Drawable?): Drawable? {
        return if (mode == 1) {
            origin
        } else {
            transparent
        }
    }
}
