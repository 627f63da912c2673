/*
 * Section title row data that defaults to the theme's m1 colour, bold text and no centring.
 * textColor holds a packed ARGB int.
 */
package com.calverex.smart.family.main.view.adapter.role.cell

import android.graphics.Typeface
import androidx.annotation.ColorInt
import com.calverex.smart.theme.ThingTheme

data class TitleTextBean(
    val type: String,
    @ColorInt var textColor: Int = ThingTheme.m1,
    var textStyle: Int = Typeface.BOLD,
    var isCenterInParent: Boolean = false
) : BastTextBean()
