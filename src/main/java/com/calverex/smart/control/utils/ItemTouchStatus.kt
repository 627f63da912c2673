package com.calverex.smart.control.utils

import androidx.recyclerview.widget.RecyclerView

/** An adapter whose rows can be swiped away: told of the swipe, and asked to keep a row's state. */
interface ItemTouchStatus {
    /** True when the row at position was removed. */
    fun onItemRemove(position: Int): Boolean

    fun onSaveItemStatus(viewHolder: RecyclerView.ViewHolder?)
}
