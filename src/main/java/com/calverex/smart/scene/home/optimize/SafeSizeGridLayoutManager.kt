package com.calverex.smart.scene.home.optimize

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L

/**
 * A grid for lists whose size changes while they lay out (a folding screen opening or closing):
 * a layout pass that finds the adapter and the grid out of step is skipped and logged instead of
 * crashing; the next pass lays the list out again.
 */
class SafeSizeGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            L.e("SafeSizeGridLayoutManager", "layout skipped: ${e.message}")
        }
    }
}
