package com.calverex.smart.activator.home.entrance.autoscan.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * canScrollVertically returns true, so the grid still scrolls vertically.
 */
class NeverVerticalScrollGridLayoutManager(context: Context, spanCount: Int = 1) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return true
    }
}
