/*
 * Hands out RecyclerView view types on demand, one integer per distinct cell type string in the
 * order first seen, and keeps the first cell of each type to create its views. An optional
 * decorator runs before and after each bind and after each list change.
 */
package com.calverex.smart.personal.archer.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.personal.archer.IArcherGroupDecorator

/**
 * @description 可以支持增加自己的，装饰者
 */
open class DefaultArcherCellAdapter(
    private val groupDecorator: IArcherGroupDecorator? = null
) :
    ArcherCellAdapter() {

    /**
     * Next view type to assign; it counts up from 0 and is never reset.
     */
    private var index = 0
    private val cellTypeToViewType: MutableMap<String, Int> = mutableMapOf()
    /**
     * The first cell seen for each view type; every later item of that type gets its views from
     * this cell.
     */
    private val viewTypeToCell: MutableMap<Int, IArcherCell> = mutableMapOf()

    override fun getItemViewType(position: Int): Int {
        val entry = getItem(position)
        val cellType = entry.cellType
        val viewType = cellTypeToViewType[cellType]
        return if (viewType == null) {
            cellTypeToViewType[cellType] = index
            viewTypeToCell[index] = entry.cell
            // The post-increment returns the old value: the first type seen, say "a", gets 0 and
            // index becomes 1.
            index++
        } else {
            viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        groupDecorator?.onPreBindViewHolder(currentList,holder,position)
        super.onBindViewHolder(holder, position)
        groupDecorator?.onPostBindViewHolder(currentList,holder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If no cell is stored for the type or the cell returns no view, an empty View is used.
        val view = viewTypeToCell[viewType]?.onCreateView(parent) ?: View(parent.context)
        return ArcherCellViewHolder(view)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<IArcherGroupDecorator.Item>,
        currentList: MutableList<IArcherGroupDecorator.Item>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // The decorator sees the new list only after the base adapter has handled the change.
        groupDecorator?.onCurrentListChanged(this,previousList,currentList)
    }
}
