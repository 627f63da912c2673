package com.calverex.smart.home.theme.api

import android.graphics.drawable.Drawable
import android.view.View
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.home.theme.api.holder.BackgroundDrawableHolder

/**
 * The home skin service: applies the current home theme to views by a config key (such as
 * "home_scene_tab") and colours the system bars. Looked up through MicroContext; while no home
 * skin module is registered the lookup is null and views keep their own look.
 */
abstract class AbsHomeThemeService : MicroService() {

    /** The theme in force, or null while none is set. */
    abstract fun getCurrentTheme(): HomeTheme?

    /** The current theme's style: 1 plain, 2 and 3 skinned. */
    abstract fun getThemeType(): Int

    /** Whether the skin is drawn over the content (and so should not fade it). */
    abstract fun isOverlayMode(): Boolean

    /** Applies the theme of key to the view's background as it is. */
    open fun applyTheme(view: View, key: String) {
        applyTheme(view, key, BackgroundDrawableHolder(), null)
    }

    /** Applies the theme of key to the view's background through the transformer. */
    open fun applyTheme(view: View, key: String, transformer: PropertyTransformer<Drawable>?) {
        applyTheme(view, key, BackgroundDrawableHolder(), transformer)
    }

    /**
     * Reads the property through holder, runs it through transformer with the current theme and
     * writes the result back. Without a transformer the property is written back unchanged.
     */
    open fun <T> applyTheme(
        view: View,
        key: String,
        holder: PropertyHolder<T>,
        transformer: PropertyTransformer<T>?
    ) {
        val origin = holder.getFromView(view)
        val value = transformer?.transform(getCurrentTheme(), getThemeType(), isOverlayMode(), origin)
            ?: origin
        holder.setToView(view, value)
    }

    /** Colours the system bars of the page of key with the transformed theme colour. */
    abstract fun initSystemBarColor(key: String, transformer: PropertyTransformer<Int>)

    /** Colours the system bars of the page of key with color. */
    abstract fun initSystemBarColor(key: String, color: Int)
}
