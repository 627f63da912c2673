package com.calverex.smart.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.group.R

/** A device row of the group editor: the add/remove button, the device's icon, name, place and state. */
open class GroupDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
    val imgDevice: SimpleDraweeView = itemView.findViewById(R.id.imgDevice)
    val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
    val tvRoomName: TextView = itemView.findViewById(R.id.tvRoomName)
    val tvHomeName: TextView = itemView.findViewById(R.id.tvHomeName)
    val tvOnLine: TextView = itemView.findViewById(R.id.tvOnLine)
    val tvConnectCloud: TextView = itemView.findViewById(R.id.tvConnectCloud)
}

/** A row of the devices already in the group. */
class AddedDeviceHolder(itemView: View) : GroupDeviceHolder(itemView)

/** A row of the devices that can be added to the group. */
class NotAddedDeviceHolder(itemView: View) : GroupDeviceHolder(itemView)

/** One room of the room filter grid. */
class RoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvLevelName: TextView = itemView.findViewById(R.id.tvLevelName)
}

/** A level (floor) header of the room filter. */
class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvLevelName: TextView = itemView.findViewById(R.id.tvLevelName)
}

/** The room grid under a level of the room filter. */
class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val gridRoom: RecyclerView = itemView.findViewById(R.id.gridRoom)
}
