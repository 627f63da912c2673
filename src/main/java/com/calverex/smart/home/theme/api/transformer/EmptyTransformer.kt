package com.calverex.smart.home.theme.api.transformer

import android.graphics.drawable.Drawable
import com.calverex.smart.home.theme.api.DrawableTransformer
import com.calverex.smart.home.theme.api.HomeTheme

/** Leaves the view's background as it is, whatever the theme. */
class EmptyTransformer : DrawableTransformer {
    override fun transform(theme: HomeTheme?, type: Int, isDarkMode: Boolean, origin: Drawable?): Drawable? = origin
}
