/*
 * Shows the rooms of one room tag as draggable rows. The constructor wraps each RoomBean in a
 * DragRoomItem through addDataItem. Binding reads the item at a position, fills in the name,
 * device count and visibility, and wires delete taps to the listener and long presses to the drag
 * helper. The listener receives the tag id, so one listener can serve the adapters of several
 * tags.
 */
package com.calverex.smart.family.roomwithtag.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.device.list.api.ext.getService
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.databinding.RoomtagManagmentRoomItemBinding
import com.calverex.smart.family.roomwithtag.iview.drag.BaseItemAdapter
import com.calverex.smart.family.roomwithtag.iview.drag.BaseViewHolder
import com.calverex.smart.family.roomwithtag.iview.drag.ItemDragHelper
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService

class DragRoomTextAdapter(
    val context: Context,
    var dragHelper: ItemDragHelper?,
    val roomTagId: Long,
    val data: List<RoomBean>,
    val listener: RoomWithTagSortListener
) : BaseItemAdapter() {
    /**
     * Items are added in the order of data, so an adapter position matches the index in the list.
     */
    init {
        data.forEach {
            addDataItem(DragRoomItem(roomName = it.roomName, roomId = it.roomId, roomDevNum = it.devSize))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        return RoomDragItemViewHolder(
            RoomtagManagmentRoomItemBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        )
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        if (baseViewHolder is RoomDragItemViewHolder) {
            val item = getItem(position) as DragRoomItem
            baseViewHolder.itemData = item
            L.d("RoomDragItemViewHolder", "RoomDragItemViewHolder onBindViewHolder" + item.roomName + " ," + (item.visibe == View.INVISIBLE))
            // INVISIBLE hides the row but keeps its space. Any other value shows it, which
            // restores a recycled view that was hidden before.
            if (item.visibe == View.INVISIBLE) {
                baseViewHolder.itemView.visibility = View.INVISIBLE
            } else {
                baseViewHolder.itemView.visibility = View.VISIBLE
            }
            baseViewHolder.tvRoom.text = item.roomName
            // If no AbsCustomRoomManagementService is found, device counts are shown by default.
            val needShowDevice = getService(AbsCustomRoomManagementService::class)?.showDeviceInRoomManager() ?: true
            // Example: with counts enabled, 3 devices produce the formatted text for 3, and 0
            // devices give an empty string.
            baseViewHolder.tvDevNum.text = if (needShowDevice && item.roomDevNum != 0) context.getString(R.string.homeadv_room_list_item_device_num_des, item.roomDevNum) else ""
            baseViewHolder.imvDelete.setOnClickListener {
                // The tag id and the position captured at bind time let the listener find the row
                // within this tag's list.
                listener.onDeleteRoom(
                    roomTagId,
                    position,
                    item.roomId,
                    item.roomName,
                    item.roomDevNum
                )
            }
            // A long press on rlTouvh starts the drag and returns true to consume the event. If
            // dragHelper is null, nothing starts but the event is still consumed.
            baseViewHolder.rlTouvh.setOnLongClickListener { dragHelper?.startDrag(baseViewHolder);true }
        }
    }
}
