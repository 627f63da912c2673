/*
 * Produces the status bar colour from the scene navigation feature's background colour and ignores
 * the incoming value. It applies the theme's alpha in mode 2, and in mode 3 outside overlay mode.
 * When no feature bean can be obtained, it returns ThingTheme.b1.
 */
package com.calverex.smart.scene.home.widget.theme

import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.theme.api.HomeTheme
import com.calverex.smart.home.theme.api.PropertyTransformer
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.home.nav.feature.SceneNavFeatureBean
import com.calverex.smart.uibizcomponents.scenesnav.ThingNativeSceneNav
import kotlin.math.roundToInt

/**
 * 首页仪表主题接口框架适配--属性背景的内容变更
 */
class SceneStatusBarTransformer : PropertyTransformer<Int> {
    override fun transform(
        theme: HomeTheme?,
        mode: Int,
        isOverLayMode: Boolean,
        origin: Int?,
    ): Int? {
        // Falls back to a new ThingNativeSceneNav when the service is missing or returns no bean.
        val sceneNavFeatureBean =
            UIUtil.uiCompomentService?.getFeatureBean(
                MicroContext.getApplication(),
                "sceneNav",
                SceneNavFeatureBean::class.java
            )
                ?: ThingNativeSceneNav(MicroContext.getApplication()).obtainFeatureBean()
        return if (sceneNavFeatureBean != null) {
            // This shadows the origin parameter, so the value passed in is never used.
            val origin = sceneNavFeatureBean.backgroundColor
            when (mode) {
                2 -> {
                    theme?.run {
                        val alpha = (this.alpha * 255).roundToInt()
                        // The theme alpha replaces the colour's top byte: 0.5 rounds to 128, so
                        // 0xFF123456 becomes 0x80123456. With no theme, the colour is kept as is.
                        alpha shl 24 or (origin and 0x00FFFFFF)
                    } ?: origin
                }
                3 -> {
                    if (isOverLayMode) {
                        // In overlay mode the colour keeps its own alpha.
                        origin
                    } else theme?.run {
                        val alpha = (this.alpha * 255).roundToInt()
                        alpha shl 24 or (origin and 0x00FFFFFF)
                    } ?: origin
                }
                else -> origin
            }
        } else{
            ThingTheme.b1
        }

    }
}
