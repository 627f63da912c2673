package com.calverex.smart.theme.core.extension

import com.calverex.smart.theme.ThingTheme

/** This colour with its alpha set to alpha (0..1), e.g. 0.1f gives a faint tint of it. */
fun Int.asColorWithAlpha(alpha: Float): Int = ThingTheme.colorWithAlpha(this, alpha)
