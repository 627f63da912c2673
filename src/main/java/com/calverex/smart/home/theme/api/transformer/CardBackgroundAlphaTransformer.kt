/*
 * Fades a card's background color by the home theme's alpha, with the type deciding whether fading
 * applies.
 */
package com.calverex.smart.home.theme.api.transformer

import android.content.res.ColorStateList

import com.calverex.smart.home.theme.api.HomeTheme
import com.calverex.smart.home.theme.api.PropertyTransformer
import com.calverex.smart.home.theme.api.ThemeDataHolder

import kotlin.math.roundToInt

class CardBackgroundAlphaTransformer(private val dataHolder: ThemeDataHolder) : PropertyTransformer<ColorStateList?> {
    override fun transform(
        theme: HomeTheme?,
        type: Int,
        isDarkMode: Boolean,
        attrValue: ColorStateList?
    ): ColorStateList? {
        // Alpha comes from the holder's theme, not the theme argument; with no theme it stays 1,
        // so colors remain opaque.
        val alpha = dataHolder.homeTheme?.alpha ?: 1f
        val colorAlpha = when (type) {
            3 -> {
                if (!isDarkMode) {
                    (255 * alpha).roundToInt()
                } else {
                    255
                }
            }
            2 -> {
                (255 * alpha).roundToInt()
            }
            else -> {
                255
            }
        }
        return attrValue?.withAlpha(colorAlpha)
    }
}
