package com.calverex.smart.home.theme.api.holder

import android.graphics.drawable.Drawable
import android.view.View
import com.calverex.smart.home.theme.api.PropertyHolder

/**
 * The view's background drawable.
 */
class BackgroundDrawableHolder : PropertyHolder<Drawable> {
    override fun getFromView(view: View): Drawable? = view.background

    override fun setToView(view: View, value: Drawable?) {
        view.background = value
    }
}
