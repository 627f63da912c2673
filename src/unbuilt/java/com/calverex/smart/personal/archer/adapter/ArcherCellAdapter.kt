/*
 * Binds each list item by tagging its view with the item's cell type and cell, then letting that
 * cell bind the view; items are diffed with DefaultDiffer.
 */
package com.calverex.smart.personal.archer.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.archer.IArcherGroupDecorator
import com.calverex.smart.personal.archer.R

abstract class ArcherCellAdapter : ListAdapter<IArcherGroupDecorator.Item, RecyclerView.ViewHolder>(DefaultDiffer()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = getItem(position)
        var cell = entry.cell
        // A DelegateCell is unwrapped one level, so both the tag and the binding use the inner
        // cell.
        if (cell is DelegateCell) {
            cell = cell.cell
        }
        holder.itemView.setTag(R.id.thing_archer_view_cell_type, entry.cellType)
        holder.itemView.setTag(R.id.thing_archer_view_cell, cell)
        cell.onBindView(holder.itemView)
    }
}
