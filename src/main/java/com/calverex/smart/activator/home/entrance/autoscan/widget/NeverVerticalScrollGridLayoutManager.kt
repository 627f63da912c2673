package com.calverex.smart.activator.home.entrance.autoscan.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * canScrollVertically returns false, so the grid does not scroll vertically.
 */
class NeverVerticalScrollGridLayoutManager(context: Context, spanCount: Int = 1) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
