package com.calverex.smart.common.ktx

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels on the current screen. */
fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
