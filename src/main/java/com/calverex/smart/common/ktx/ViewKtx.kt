/*
 * Padding helpers for View that change only the chosen sides; any side left at Int.MIN_VALUE keeps
 * the view's current padding.
 */
package com.calverex.smart.common.ktx

import android.view.View

fun View.setPadding2(
    left: Int = Int.MIN_VALUE,
    top: Int = Int.MIN_VALUE,
    right: Int = Int.MIN_VALUE,
    bottom: Int = Int.MIN_VALUE
) {
    // Int.MIN_VALUE means keep the current value, so setPadding2(top = 8) changes only the top and
    // keeps left, right and bottom.
    setPadding(
        if (left != Int.MIN_VALUE) left else paddingLeft,
        if (top != Int.MIN_VALUE) top else paddingTop,
        if (right != Int.MIN_VALUE) right else paddingRight,
        if (bottom != Int.MIN_VALUE) bottom else paddingBottom
    )
}

fun View.setHorizontalPadding(padding: Int) {
    setPadding2(left = padding, right = padding)
}

fun View.setVerticalPadding(padding: Int) {
    setPadding2(top = padding, bottom = padding)
}
