/*
 * Shows a mixed list of level header rows and room grid rows, and picks each row's layout from the
 * LevelOrRoomBean type. A room row hosts its own RecyclerView, filled by a fresh RoomAdapter over
 * that bean's roomBeans. Each of those adapters reports selections to the one IRoomSelectListener
 * given here. refresh swaps in new rows and redraws them all.
 */
package com.calverex.smart.group.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.group.R
import com.calverex.smart.group.bean.LevelOrRoomBean
import com.calverex.smart.group.view.IRoomSelectListener

class LevelAndRoomAdapter(
    private val mContext: Context,
    private var list: ArrayList<LevelOrRoomBean>,
    private val listener: IRoomSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any type other than LEVEL is shown as a room row, so the view type is only ever one of these
     * two values.
     */
    override fun getItemViewType(position: Int): Int {
        //控制条目的类型
        return if (list[position].type == LevelOrRoomBean.LEVEL) {
            LevelOrRoomBean.LEVEL
        } else {
            LevelOrRoomBean.ROOM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //根据条目类型加载数据
        val item = list[position]
        if (holder is LevelViewHolder) {
            holder.tvLevelName.text = item.name
        } else if (holder is RoomViewHolder) {
            // Each bind builds a new three-column grid and adapter, so room selection state is
            // kept in the RoomEntry beans, not in the nested views.
            val layoutManager = GridLayoutManager(mContext, 3)
            val adapter = RoomAdapter(mContext, item.roomBeans, listener)
            holder.gridRoom.layoutManager = layoutManager
            holder.gridRoom.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LevelOrRoomBean.LEVEL) {
            //返回一个levelViewHolder
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.sku_item_level, parent, false)
            LevelViewHolder(itemView)
        } else {
            //返回一个roomViewHolder
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.sku_item_grid, parent, false)
            RoomViewHolder(itemView)
        }
    }

    fun refresh(selectedList: ArrayList<LevelOrRoomBean>) {
        list.clear()
        list.addAll(selectedList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
