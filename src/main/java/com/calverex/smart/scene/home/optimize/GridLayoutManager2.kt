package com.calverex.smart.scene.home.optimize

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L

/**
 * A grid for split-screen lists whose span count changes with the window: no predictive item
 * animations (the old and new grids don't match), and a layout pass that finds the adapter and the
 * grid out of step is skipped and logged instead of crashing.
 */
class GridLayoutManager2(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            L.e("GridLayoutManager2", "layout skipped: ${e.message}")
        }
    }
}
