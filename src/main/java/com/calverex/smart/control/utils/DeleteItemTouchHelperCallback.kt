package com.calverex.smart.control.utils

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row left slides its content view (contentViewId) over by at most maxScrollX pixels,
 * uncovering the delete button under it. Let go past half way, the row stays open; the row is
 * never swiped away. Rows without the content view (such as a footer) do not slide.
 */
class DeleteItemTouchHelperCallback(
    private val contentViewId: Int,
    private val itemTouchStatus: ItemTouchStatus,
    private val maxScrollX: Int
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        viewHolder.itemView.findViewById<View>(contentViewId) ?: return makeMovementFlags(0, 0)
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        itemTouchStatus.onItemRemove(viewHolder.adapterPosition)
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return Float.MAX_VALUE
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return Float.MAX_VALUE
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        val content = viewHolder.itemView.findViewById<View>(contentViewId) ?: return
        val x = (-dX).toInt().coerceIn(0, maxScrollX)
        if (isCurrentlyActive) {
            content.scrollTo(x, 0)
        } else if (content.scrollX < maxScrollX / 2) {
            content.scrollTo(minOf(x, content.scrollX), 0)
        } else {
            content.scrollTo(maxScrollX, 0)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        itemTouchStatus.onSaveItemStatus(viewHolder)
    }
}
