/*
 * Resolves the activator theme colour resources for a Context: a base colour, nine numbered shades
 * and a check through ThingTheme on whether the base colour is dark.
 */
package com.calverex.smart.activator.ui.kit.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.theme.ThingTheme

internal fun Context.getActivatorColor() : Int {
   return ContextCompat.getColor(this, R.color.thing_theme_color_b_activator)
}

internal fun Context.getActivatorColor(index: Int): Int {
   return ContextCompat.getColor(this,
      when(index){
         1 -> R.color.thing_theme_color_b_activator_n1
         2 -> R.color.thing_theme_color_b_activator_n2
         3 -> R.color.thing_theme_color_b_activator_n3
         4 -> R.color.thing_theme_color_b_activator_n4
         5 -> R.color.thing_theme_color_b_activator_n5
         6 -> R.color.thing_theme_color_b_activator_n6
         7 -> R.color.thing_theme_color_b_activator_n7
         8 -> R.color.thing_theme_color_b_activator_n8
         9 -> R.color.thing_theme_color_b_activator_n9
         else -> {throw IllegalArgumentException("unknown color")}
      })
}

internal fun Context.isDarkActivatorColor() : Boolean {
   return ThingTheme.isDarkColor(getActivatorColor())
}
