package com.calverex.smart.activator.ui.kit.extension

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController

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

/**
 * Navigates to the destination or action `fragmentId` with `bundle` as its arguments. A positive
 * `delay` (ms) posts the navigation on the main thread instead, so a running animation or dialog
 * can finish first.
 */
fun NavController.navigateAction(fragmentId: Int, bundle: Bundle? = null, delay: Long = 0L) {
    if (delay > 0) {
        Handler(Looper.getMainLooper()).postDelayed({ navigate(fragmentId, bundle) }, delay)
    } else {
        navigate(fragmentId, bundle)
    }
}
