package com.calverex.smart.home.theme.api

/**
 * Turns a view property (a colour, a drawable...) into its themed value. type is the theme's
 * style (1 plain, 2 and 3 skinned), isDarkMode tells whether the app is dark (for overlay styles,
 * whether the skin is drawn over the content); origin is the property as the view holds it.
 */
interface PropertyTransformer<T> {
    fun transform(theme: HomeTheme?, type: Int, isDarkMode: Boolean, origin: T?): T?
}
