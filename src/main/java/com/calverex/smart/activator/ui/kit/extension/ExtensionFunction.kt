package com.calverex.smart.activator.ui.kit.extension

import android.content.Context

/**
 * change `Float` Unit from `dp` to `px`
 */
fun Float.dp2px(ctx: Context): Int {
    // toInt() truncates toward zero, so 1.5 dp at density 2.625 gives 3 px, not 4.
    return (ctx.resources.displayMetrics.density * this).toInt()
}

/**
 * change `Int` Unit from `dp` to `px`
 */
fun Int.dp2px(ctx: Context): Int {
    return (ctx.resources.displayMetrics.density * this).toInt()
}

/**
 * get string resource from `resId`
 */
fun Int.res2String(ctx: Context): String {
    return ctx.resources.getString(this)
}
