/*
 * Turns a list of ArcherSortBean entries into RecyclerView rows, using each entry's order as its
 * view type. onCreateViewHolder finds the entry for a view type, prefers the view its cell
 * creates, and otherwise inflates a default or header layout. onBindViewHolder lets the cell bind
 * and, for built-in layouts, copies any returned data into the title views; a reload view given
 * through setReloadView is then asked to rebind every row.
 */
package com.calverex.smart.archer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.R
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.extension.IArcherCellReloadView
import com.calverex.smart.archer.bean.ArcherSortBean

class ArcherAdapter(var archerSorts: List<ArcherSortBean>) : RecyclerView.Adapter<ArcherVH>() {

    val TAG = "ArcherAdapter"

    private var reloadView: IArcherCellReloadView? = null

    private val layoutManagerMap = HashMap<Int, ViewGroup.LayoutParams>()

    override fun onBindViewHolder(holder: ArcherVH, position: Int) {
        if(holder.mIsCustom){
            L.e("archer-test","====onBindViewHolder==="+holder.archer.name+"==="+holder.archer.cellType+"==="+holder.archer.order)
            holder.archer.cell.onBindView(holder.itemView)
        }else{
            // A null result from onBindView leaves the default title views unchanged.
            holder.archer.cell.onBindView(holder.itemView)?.run {
                holder.updateView(this)
            }
        }
        // Runs after both branches, so the reload view sees every bind, custom or not.
        reloadView?.rebindView(holder.itemView,holder.archer.name)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArcherVH {
        // Since view types are orders, entries sharing an order share holders built for whichever
        // comes first, and an order with no entry throws here.
        val archer = archerSorts.find { it.order == viewType }!!

        val customView = archer.cell.onCreateView(parent)
        if(customView != null){
            return ArcherVH(customView,archer,true)
        }
        var view = if(archer.cellType == CellType.DEFAULT.index){
            LayoutInflater.from(parent.context).inflate(R.layout.def_layout,parent,false)
        }else if(archer.cellType == CellType.HEADER.index){
            LayoutInflater.from(parent.context).inflate(R.layout.def_header,parent,false)
        }else{
            null
        }
        // A cell type other than DEFAULT or HEADER without its own view leaves view null, so this
        // throws.
        return ArcherVH(view!!,archer,false)
    }

    override fun getItemCount(): Int = archerSorts.size

    override fun getItemViewType(position: Int): Int = archerSorts[position].order

    fun setReloadView(reloadView: IArcherCellReloadView){
        this.reloadView = reloadView
    }

}
