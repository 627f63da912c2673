/*
 * Flattens a list of room groups into one RecyclerView list of group headers, each followed by its
 * rooms, plus an optional trailing footer with add buttons. setData rebuilds the flat row list and
 * refreshes the view. getItemCount adds one extra slot when RoomUtils.isSupportRoom is true, and
 * getItemViewType and onBindViewHolder treat the position equal to the row count as that footer.
 * onCreateViewHolder picks a binding by view type, and each bind helper wires clicks to the
 * supplied RoomManagementItemClickListener. Whole-house support is read once at construction and
 * decides whether the footer shows the add-tag button.
 */
package com.calverex.smart.family.roomwithtag.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.device.list.api.ext.getService
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.databinding.RoomlistFooterViewItemBinding
import com.calverex.smart.family.main.view.databinding.RoomlistRoomViewItemBinding
import com.calverex.smart.family.main.view.databinding.RoomlistRoomtagViewItemBinding
import com.calverex.smart.family.utils.RoomUtils
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService

import java.util.ArrayList

class RoomListManagementAdapter(val context: Context, val itemClick: RoomManagementItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isSupportWholeHouse: Boolean = false

    /**
     * Resolved once per adapter instance. If no AbsWholeHouseService is registered, the flag stays
     * false. Later changes in the service are not seen until a new adapter is built.
     */
    init {
        val service = MicroContext.getServiceManager()
            .findServiceByInterface<AbsWholeHouseService>(AbsWholeHouseService::class.java.name)
        this.isSupportWholeHouse = service?.isSupportWholeHouse() ?: false
    }

    /**
     * Kept only so onRoomTagViewHolder can count the source groups when deciding whether an
     * untitled header shows a title.
     */
    private var mRoomGroupBeanList : List<RoomGroupBean> = mutableListOf()
    /**
     * Flat rows built by setData. Row i is adapter position i, and the footer sits just past the
     * last row.
     */
    private var mRoomManagerUIItemList = ArrayList<RoomManagerUIItemBean>()

    /**
     * itemType values are the RecyclerView view types returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    enum class RoomManagerUIItemType(val itemType: Int) {
        ROOM_GROUP_ITEM_TYPE(0),
        ROOM_ITEM_TYPE(1),
        ROOM_FOOTER_ITEM_TYPE(2)
    }



    /**
     * One flat row. Group rows fill only the group fields, while room rows also copy their group's
     * id, title and room count.
     */
    class RoomManagerUIItemBean(itemType: RoomManagerUIItemType) {
        var roomGroupTitle = ""
        var roomGroupId = 0L
        var roomTitle = ""
        var roomId = 0L
        var devNum = 0
        var roomsNums = 0
        var cItemType = itemType
    }

    class RoomTagViewHolder(itemView: RoomlistRoomtagViewItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        val tvTagTitle = itemView.tvTagTitle
        val imvEdit = itemView.imvEdit
        val tvNoRooms = itemView.tvNoRooms
    }

    class RoomViewHolder(itemView: RoomlistRoomViewItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        val tvRoomName = itemView.tvRoomName
        val tvDevNum = itemView.tvDevNum
    }

    class RoomManagmentFooterViewHolder(itemView: RoomlistFooterViewItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        val tvAddRoom = itemView.tvAddRoom
        val tvAddRoomTag = itemView.tvAddRoomtag
    }

    /**
     * The add-tag button keeps its click listener even when it is hidden because whole-house
     * support is off.
     */
    private fun onRoomManagmentFooterViewHolder(roomManagmentFooterViewHolder: RoomManagmentFooterViewHolder) {
        roomManagmentFooterViewHolder.tvAddRoom.setOnClickListener {
            itemClick.onAddRoom()
        }
        roomManagmentFooterViewHolder.tvAddRoomTag.setOnClickListener {
            itemClick.onAddRoomTag()
        }
        if (isSupportWholeHouse){
            roomManagmentFooterViewHolder.tvAddRoomTag.visibility = View.VISIBLE
        }else{
            roomManagmentFooterViewHolder.tvAddRoomTag.visibility = View.GONE
        }
    }

    /**
     * An empty group title marks the group of untagged rooms. With more than one group it is
     * labelled with the "no tag" string; with a single group, no title is shown.
     */
    private fun onRoomTagViewHolder(roomTagViewHolder: RoomTagViewHolder, data: RoomManagerUIItemBean) {
        if (data.roomGroupTitle.isEmpty()) {
            if (mRoomGroupBeanList.size > 1) {
                roomTagViewHolder.tvTagTitle.visibility = View.VISIBLE
                roomTagViewHolder.tvTagTitle.text = context.getString(R.string.room_no_tag_room_name)
            } else {
                roomTagViewHolder.tvTagTitle.visibility = View.GONE
            }
        } else {
            roomTagViewHolder.tvTagTitle.text = data.roomGroupTitle
            roomTagViewHolder.tvTagTitle.visibility = View.VISIBLE
        }
        // Because setData drops unnamed groups with no rooms, this "no rooms" hint only appears
        // for named groups.
        if (data.roomsNums > 0) {
            roomTagViewHolder.tvNoRooms.visibility = View.GONE
        } else {
            roomTagViewHolder.tvNoRooms.visibility = View.VISIBLE
        }
        // Untagged groups cannot be edited, so only named groups get an edit icon that reports the
        // group's id and title.
        if (data.roomGroupTitle.isEmpty()) {
            roomTagViewHolder.imvEdit.visibility = View.GONE
        } else {
            roomTagViewHolder.imvEdit.visibility = View.VISIBLE
            roomTagViewHolder.imvEdit.setOnClickListener {
                itemClick.onRoomTagEdit(data.roomGroupId,data.roomGroupTitle, it)
            }
        }
    }

    private fun onRoomViewHolder(roomViewHolder: RoomViewHolder, data: RoomManagerUIItemBean) {
        roomViewHolder.tvRoomName.text = data.roomTitle
        // The service is looked up on every bind. If it is missing, device counts are shown by
        // default. A count of 0 always gives empty text.
        val service = getService(AbsCustomRoomManagementService::class)
        val showDeviceInRoomManager = service?.showDeviceInRoomManager() ?: true
        roomViewHolder.tvDevNum.text = if (showDeviceInRoomManager && data.devNum != 0) {
            context.getString(R.string.homeadv_room_list_item_device_num_des, data.devNum)
        } else {
            ""
        }
        roomViewHolder.itemView.setOnClickListener{
            itemClick.onRoomClick(data.roomId)
        }
    }

    /**
     * The footer slot is added only when rooms are supported. Without it, the position equal to
     * the row count is never requested.
     */
    override fun getItemCount(): Int {
        return if (RoomUtils.isSupportRoom(context)) {
            mRoomManagerUIItemList.size + 1
        } else {
            mRoomManagerUIItemList.size
        }
    }

    /**
     * The position equal to the row count is the footer. For example, with 3 rows, position 3
     * returns 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == mRoomManagerUIItemList.size) {
            return RoomManagerUIItemType.ROOM_FOOTER_ITEM_TYPE.itemType
        }
        return mRoomManagerUIItemList[position].cItemType.itemType
    }

    /**
     * The footer check comes first because indexing the row list at that position would throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == mRoomManagerUIItemList.size) {
            onRoomManagmentFooterViewHolder(holder as RoomManagmentFooterViewHolder)
        } else {
            val dateItem = mRoomManagerUIItemList[position]
            // The type checks repeat getItemViewType, so each cast matches the holder that
            // onCreateViewHolder made for that type.
            if (getItemViewType(position) == RoomManagerUIItemType.ROOM_GROUP_ITEM_TYPE.itemType) {
                onRoomTagViewHolder(holder as RoomTagViewHolder, dateItem)
            } else if (getItemViewType(position) == RoomManagerUIItemType.ROOM_ITEM_TYPE.itemType) {
                onRoomViewHolder(holder as RoomViewHolder, dateItem)
            }
        }
    }

    /**
     * Any view type other than group or room, including the footer's 2, gets a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RoomManagerUIItemType.ROOM_GROUP_ITEM_TYPE.itemType -> {
                val view = RoomlistRoomtagViewItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                RoomTagViewHolder(view)
            }
            RoomManagerUIItemType.ROOM_ITEM_TYPE.itemType -> {
                val view = RoomlistRoomViewItemBinding.inflate(LayoutInflater.from(context),parent,false)
                RoomViewHolder(view)
            }
            else -> {
                val view = RoomlistFooterViewItemBinding.inflate(LayoutInflater.from(context),parent,false)
                RoomManagmentFooterViewHolder(view)
            }
        }
    }

    /**
     * Rebuilds all rows from scratch, skipping groups that have no name and no rooms. Example: tag
     * A with 2 rooms plus an empty untagged group gives an A header and 2 room rows, so 3 rows, or
     * 4 items with the footer.
     */
    fun setData(data: List<RoomGroupBean>){
        mRoomGroupBeanList = data
        mRoomManagerUIItemList.clear()
        L.d("RoomListManagementAdapter", "   size: ${data.size} ")
        for (tagInfo in mRoomGroupBeanList) {
            val roomNum = tagInfo.rooms?.size ?: 0
            L.d("RoomListManagementAdapter", "   size: ${roomNum} tag :${tagInfo.roomGroupName}")
            if ((roomNum == 0) && (tagInfo.roomGroupName.isEmpty())){
                L.d("RoomListManagementAdapter"," no tag room size")
                continue
            }
            mRoomManagerUIItemList.add(
                RoomManagerUIItemBean(RoomManagerUIItemType.ROOM_GROUP_ITEM_TYPE).apply {
                    roomGroupId = tagInfo.roomGroupId
                    roomGroupTitle = tagInfo.roomGroupName
                    roomsNums = roomNum
                }
            )
            // Rooms follow their header directly, so a header's rows run until the next header or
            // the footer.
            if (roomNum > 0) {
                tagInfo.rooms?.forEach { roombean ->
                    mRoomManagerUIItemList.add(
                        RoomManagerUIItemBean(RoomManagerUIItemType.ROOM_ITEM_TYPE).apply {
                            roomGroupId = tagInfo.roomGroupId
                            roomGroupTitle = tagInfo.roomGroupName
                            roomsNums = roomNum
                            roomTitle = roombean.roomName
                            roomId = roombean.roomId
                            devNum = roombean.devSize
                        }
                    )
                }
            }
        }
        // The whole list is invalidated because every row may have changed.
        notifyDataSetChanged()
    }
}
