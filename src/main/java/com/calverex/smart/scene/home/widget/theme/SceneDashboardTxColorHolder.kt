/*
 * Exposes a TextView's text colour as a themeable property: getFromView reads the current colour
 * and setToView applies one. Any other view type is ignored and reads return null, and a null
 * colour is never applied.
 */
package com.calverex.smart.scene.home.widget.theme

import android.view.View
import android.widget.TextView
import com.calverex.smart.home.theme.api.PropertyHolder

/**
 * 首页仪表主题接口框架适配--文字颜色
 */
class SceneDashboardTxColorHolder : PropertyHolder<Int> {
    override fun getFromView(view: View): Int? {
        return if (view is TextView) {
            view.currentTextColor
        } else null
    }

    override fun setToView(view: View, color: Int?) {
        if (view is TextView && color != null) {
            view.setTextColor(color)
        }
    }
}
