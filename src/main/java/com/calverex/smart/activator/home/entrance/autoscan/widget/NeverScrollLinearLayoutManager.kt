/*
 * A linear layout manager that reports it cannot scroll horizontally or vertically, so the
 * RecyclerView never scrolls its items.
 */
package com.calverex.smart.activator.home.entrance.autoscan.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NeverScrollLinearLayoutManager(context: Context, orientation: Int)
    : LinearLayoutManager(context, orientation, false) {

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
