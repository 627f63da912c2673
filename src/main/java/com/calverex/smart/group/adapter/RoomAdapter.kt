/*
 * Lays out selectable room chips, one per RoomEntry, and keeps each entry's isCheck flag in step
 * with its chip. Binding draws checked entries with bold text, the theme color and the selected
 * background, and draws the rest with plain styling. A tap flips isCheck on the shared RoomEntry
 * and restyles only that chip, with no notify call. It then reports the room id to the listener
 * through selectRoom or unselectRoom.
 */
package com.calverex.smart.group.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.group.R
import com.calverex.smart.group.bean.RoomEntry
import com.calverex.smart.group.view.IRoomSelectListener

class RoomAdapter(
    private val mContext: Context,
    private val list: ArrayList<RoomEntry>,
    private val istener: IRoomSelectListener
) : RecyclerView.Adapter<RoomHolder>() {

    override fun onBindViewHolder(holder: RoomHolder, position: Int) {
        val roomBean = list[position]
        holder.tvLevelName.text = roomBean.name
        // Bold text marks a checked room, to match the color and background chosen below.
        holder.tvLevelName.paint?.isFakeBoldText = roomBean.isCheck

        if (roomBean.isCheck) {
            holder.tvLevelName.setTextColor(mContext.resources.getColor(R.color.thing_theme_color_m1))
            holder.tvLevelName.setBackgroundResource(R.drawable.sku_room_selected_bg)
        } else {
            holder.tvLevelName.setTextColor(mContext.resources.getColor(R.color.thing_theme_color_b5_n3))
            holder.tvLevelName.setBackgroundResource(R.drawable.sku_pop_room_bg)
        }

        // The toggle writes back to the RoomEntry, so a later rebind of this position shows the
        // new state. For example, tapping an unchecked room sets isCheck to true, switches to the
        // m1 color and the selected background, and calls selectRoom with its roomId.
        holder.tvLevelName.setOnClickListener {
            //判断该点击的房间是否是已经选中状态，若是则改变ui并且通知删除该房间，若不是则改变ui状态并且通知添加该房间接口
            if (roomBean.isCheck) {
                //更改UI
                holder.tvLevelName.setTextColor(mContext.resources.getColor(R.color.thing_theme_color_b5_n3))
                holder.tvLevelName.setBackgroundResource(R.drawable.sku_pop_room_bg)
                //更改其状态
                roomBean.isCheck = false
                holder.tvLevelName.paint?.isFakeBoldText = roomBean.isCheck
                //通知删除
                istener.unselectRoom(roomBean.roomId)
            } else {
                holder.tvLevelName.setTextColor(mContext.resources.getColor(R.color.thing_theme_color_m1))
                holder.tvLevelName.setBackgroundResource(R.drawable.sku_room_selected_bg)
                roomBean.isCheck = true
                holder.tvLevelName.paint?.isFakeBoldText = roomBean.isCheck
                istener.selectRoom(roomBean.roomId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.sku_item_room, parent, false)
        return RoomHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
