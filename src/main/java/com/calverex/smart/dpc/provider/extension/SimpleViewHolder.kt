/*
 * Wraps an item view and forwards inflation and per-position binding to an UpdateDelegate, calling
 * viewInflated once at construction.
 */
package com.calverex.smart.dpc.provider.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder<T>(itemView: View, private val delegate: UpdateDelegate<T>) :
    RecyclerView.ViewHolder(itemView) {
    init {

        delegate.viewInflated(itemView)
    }

    fun update(index: Int, item: T) {
        delegate.bindView(index, itemView, item)
    }
}
