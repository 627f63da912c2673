/*
 * Shows room groups as a list in which each row holds a titled three-column grid of rooms backed
 * by its own RoomItemSelectAdapter. The selected room lives in roomBean here, not in the child
 * adapters. Each bind passes it down only to the group that contains it. A click in any grid
 * stores the new room and rebinds every group, so the highlight moves across groups. updateData
 * replaces the groups and redraws all rows.
 */
package com.calverex.smart.activator.search.result.room

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.databinding.ConfigItemSubSelectRoomGroupBinding
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean

internal class RoomGroupSelectAdapter(
    val context: Context
) : RecyclerView.Adapter<RoomGroupSelectAdapter.RoomGroupViewHolder>() {

    private var roomGroups: List<RoomGroupBean> = mutableListOf()
    /**
     * Null until a bind of position 0 picks that group's first room, or until a click or the
     * caller sets it.
     */
    var roomBean: RoomBean? = null

    fun updateData(it: List<RoomGroupBean>) {
        this.roomGroups = it
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RoomGroupViewHolder, position: Int) {
        val roomGroupBean = roomGroups[position]

        // Reset on every bind because a recycled holder may still be GONE from an earlier row.
        holder.tvTagTitle.visibility = View.VISIBLE
        // A nameless group gets a placeholder title only when there are several groups, and a lone
        // nameless group shows no title.
        if (roomGroupBean.roomGroupName.isEmpty()) {
            if (roomGroups.size > 1) {
                holder.tvTagTitle.text = context.getString(R.string.room_no_tag_room_name)
            } else {
                holder.tvTagTitle.visibility = View.GONE
            }
        } else {
            holder.tvTagTitle.text = roomGroupBean.roomGroupName
        }

        // Defaults the selection to the first room of the first group, which expects that group to
        // hold at least one room.
        if (roomBean == null && position == 0) {
            roomBean = roomGroupBean.rooms[0]
        }
         // 检查当前选中的房间是否在这个组中
        var inGroup = false

        roomGroupBean.rooms.forEach { room ->
            if (roomBean != null && room.roomId == roomBean!!.roomId) {
                inGroup = true
            }
        }

        // Groups without the selected room get null, so none of their cells is highlighted.
        holder.adapter.updateData(roomGroupBean.rooms, if (inGroup) roomBean else null)
        // A new listener on each bind replaces the one left from the holder's previous row.
        holder.adapter.setRoomItemClickListener(object : RoomItemSelectAdapter.OnRoomItemClickListener {

            override fun onItemClick(room: RoomBean) {
                roomBean = room
                // Every group is rebound because the old selection may sit in another group's
                // grid.
                notifyDataSetChanged()
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomGroupViewHolder {
        val binding = ConfigItemSubSelectRoomGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RoomGroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return roomGroups.size
    }

    class RoomGroupViewHolder(itemView: ConfigItemSubSelectRoomGroupBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        val tvTagTitle: TextView = itemView.tvTagTitle
        val recyclerView: RecyclerView = itemView.rcvRooms
        val adapter = RoomItemSelectAdapter(itemView.root.context)

        init {
            recyclerView.layoutManager = GridLayoutManager(itemView.root.context, 3)
            recyclerView.adapter = adapter
            // Half of this space goes on each side of every cell, so neighbouring cells end up a
            // full space apart.
            val space = itemView.root.context.resources.getDimension(R.dimen.thing_dp_10).toInt()
            recyclerView.addItemDecoration(RoomItemDecoration(space))
        }

    }


    class RoomItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = space / 2
            outRect.top = space / 2
            outRect.bottom = space / 2
            outRect.right = space / 2
        }
    }
}
