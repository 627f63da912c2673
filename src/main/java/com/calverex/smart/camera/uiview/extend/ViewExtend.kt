package com.calverex.smart.camera.uiview.extend

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Enabled as given; a disabled view is shown dimmed. */
fun View.enableWithGray(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1.0f else 0.5f
}

/** Shown, or hidden keeping its place. */
fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
