/*
 * Builds a flat list of group title rows and room rows from room groups, and keeps a shared list
 * of checked room ids that works in single-select or multi-select mode. setData flattens the
 * groups into rows, merges in any preselected ids and refreshes the list. getItemViewType picks
 * one of two layouts per row, and onBindViewHolder sends each row to the title or room binder.
 * Room click handlers change mSelectRoomIdList, and every bind reads that list to set the checkbox
 * state.
 */
package com.calverex.smart.family.roomwithtag.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.databinding.DevRoomChooseItemBinding
import com.calverex.smart.family.main.view.databinding.DevRoomChooseTitleItemBinding
import com.calverex.smart.uispecs.component.CheckBoxWithAnim

class DevChooseRoomsAdapter(
    val context: Context,
    val isSingleSelect: Boolean,
    val mustChoose: Boolean
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Rows in display order: each group's optional title row comes before that group's rooms. Only
     * setData adds to it.
     */
    private var mRoomChooseUIItemList: ArrayList<RoomChooseUIItem> = ArrayList()

    /**
     * Ids of the checked rooms. Each room bind reads it and each checkbox click changes it.
     */
    var mSelectRoomIdList: ArrayList<Long> = ArrayList()

    override fun getItemCount(): Int {
        return mRoomChooseUIItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum's int code is the view type, so 0 means the title layout and 1 means the room
        // layout.
        return mRoomChooseUIItemList[position].cItemType.itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        lateinit var holder: ViewHolder
        // Any view type other than the group code gets the room layout.
        if (viewType == RoomChooseUIItemType.ROOM_GROUP_ITEM_TYPE.itemType) {
            val binding = DevRoomChooseTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = RoomChooseTitleViewHolder(binding)
        } else {
            val devRoomChooseItemBinding = DevRoomChooseItemBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = RoomChooseViewHolder(devRoomChooseItemBinding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mRoomChooseUIItemList[position]
        if (getItemViewType(position) == RoomChooseUIItemType.ROOM_GROUP_ITEM_TYPE.itemType) {
            onTitleViewHolder(holder as RoomChooseTitleViewHolder, item)
        } else {
            onRoomViewHolder(holder as RoomChooseViewHolder, item, position)
        }
    }

    private fun onRoomViewHolder(roomChooseViewHolder: RoomChooseViewHolder, item: RoomChooseUIItem, position: Int) {
        roomChooseViewHolder.tvRoomName.text = item.roomTitle
        // The checked state comes from the id list and is not kept in the view, so a recycled
        // holder shows the state of the room it now displays.
        val isSelect = mSelectRoomIdList.contains(item.roomId)
        L.d("DevChooseRoomsAdapter", "onRoomViewHolder${item.roomTitle}:isSelect:$isSelect,roomChooseViewHolder.checkBox.isChecked:${roomChooseViewHolder.checkBox.isChecked}")
        // isChecked is written only when it differs from the list, so a view that already matches
        // is left alone.
        if (isSelect != roomChooseViewHolder.checkBox.isChecked) roomChooseViewHolder.checkBox.isChecked = isSelect
        // A tap on the row forwards to the checkbox click, so both paths run the same selection
        // logic.
        roomChooseViewHolder.itemView.setOnClickListener { roomChooseViewHolder.checkBox.performClick() }
        roomChooseViewHolder.checkBox.setOnClickListener {
            // Single-select example: the selection is [5] and room 5 is tapped, so isChecked is
            // true and the list is cleared. With mustChoose it is re-added as [5], so one room
            // stays picked. Without it the list stays empty. Tapping room 7 instead gives [7]. The
            // whole list is redrawn because the previously checked row elsewhere must uncheck.
            if (isSingleSelect) {
                val isChecked = mSelectRoomIdList.contains(item.roomId)
                mSelectRoomIdList.clear()
                if (mustChoose || !isChecked)
                    mSelectRoomIdList.add(item.roomId)
                notifyDataSetChanged()
            } else {
                // Multi-select toggles only this room's id, so only this row needs a redraw.
                if (mSelectRoomIdList.contains(item.roomId)) {
                    mSelectRoomIdList.remove(item.roomId)
                } else {
                    mSelectRoomIdList.add(item.roomId)
                }
                notifyItemChanged(position)
            }
        }
    }

    private fun onTitleViewHolder(holder: RoomChooseTitleViewHolder, item: RoomChooseUIItem) {
        if (item.roomGroupTitle != "") {
            holder.tvTitle.text = item.roomGroupTitle
            holder.tvTitle.visibility = View.VISIBLE
        } else {
            holder.tvTitle.visibility = View.GONE
        }
    }

    fun setData(mRoomGroupBeanList: List<RoomGroupBean>, list: List<Long>?) {
        val roomGroupListWithRooms = mRoomGroupBeanList.filter { !it?.rooms.isNullOrEmpty() }
        // True only when at least two groups contain rooms.
        val isEnableManage = roomGroupListWithRooms.size > 1
        mRoomGroupBeanList.forEach {
            if (!it.rooms.isNullOrEmpty()) {
                val item = RoomChooseUIItem(RoomChooseUIItemType.ROOM_GROUP_ITEM_TYPE)
                item.roomGroupId = it.roomGroupId
                // the untagged-rooms title is only shown when more than one group has rooms
                item.roomGroupTitle =
                    if (it.roomGroupId > 0L) it.roomGroupName else if (isEnableManage) context.getString(R.string.room_no_tag_room_name)
                    else ""

                // Example: a single group with id 0 has no title, so its rooms are listed without
                // a header row. If a tagged group also has rooms, the id-0 group gets the
                // localized no-tag header. Any id of zero or less counts as untagged.
                if (item.roomGroupTitle != "" ) {
                    mRoomChooseUIItemList.add(item)
                }

                it.rooms?.forEach {
                    val roomItem = RoomChooseUIItem(RoomChooseUIItemType.ROOM_ITEM_TYPE)
                    roomItem.roomTitle = it.roomName
                    roomItem.roomId = it.roomId
                    mRoomChooseUIItemList.add(roomItem)
                }
            }
        }
        // Preselected ids are added on top of whatever is already selected.
        if (!list.isNullOrEmpty())
            mSelectRoomIdList.addAll(list)

        notifyDataSetChanged()
    }

    class RoomChooseViewHolder(itemView: DevRoomChooseItemBinding) : ViewHolder(itemView.root) {
        val tvRoomName: TextView = itemView.tvRoomName
        val checkBox: CheckBoxWithAnim = itemView.checkBox
    }

    class RoomChooseTitleViewHolder(itemView: DevRoomChooseTitleItemBinding) : ViewHolder(itemView.root) {
        val tvTitle: TextView = itemView.tvTitle
    }

    /**
     * One row model for both row kinds. Title rows fill the group fields and room rows fill the
     * room fields, and the unused fields keep their defaults.
     */
    class RoomChooseUIItem(var cItemType: RoomChooseUIItemType) {
        var roomGroupId: Long = 0L
        var roomGroupTitle: String = ""
        var roomTitle: String = ""
        var roomId: Long = 0L
    }

    enum class RoomChooseUIItemType(val itemType: Int) {
        ROOM_GROUP_ITEM_TYPE(0),
        ROOM_ITEM_TYPE(1);
    }
}
