package com.calverex.smart.scene.home.widget.theme

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.calverex.smart.home.theme.api.PropertyHolder

/**
 * 首页仪表主题接口框架适配--图标
 */
class SceneDashboardIconColorHolder : PropertyHolder<Drawable> {
    /**
     * Null for anything but an ImageView.
     */
    override fun getFromView(view: View): Drawable? {
        return (view as? ImageView)?.drawable
    }

    /**
     * Non-ImageViews and a null drawable leave the view unchanged.
     */
    override fun setToView(view: View, value: Drawable?) {
        if (view is ImageView && value != null) {
            view.setImageDrawable(value)
        }
    }
}
