/*
 * Lists the rooms of one group and highlights the room whose id matches checkedRoom. The owner
 * sets the rooms and the selection together through updateData and installs the click listener. A
 * tap only reports the room to that listener, so the highlight changes only when the owner pushes
 * a new checkedRoom back in. clearSelectRoom drops the highlight and redraws only if a room was
 * selected.
 */
package com.calverex.smart.activator.search.result.room

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.databinding.ConfigItemSubSelectRoomItemBinding
import com.calverex.smart.family.bean.RoomBean

internal class RoomItemSelectAdapter(
    val context: Context
) : RecyclerView.Adapter<RoomItemSelectAdapter.RoomItemViewHolder>() {

    private var rooms: List<RoomBean> = mutableListOf()
    private var checkedRoom: RoomBean? = null
    private var listener: OnRoomItemClickListener? = null

    fun clearSelectRoom() {
        if (checkedRoom != null) {
            checkedRoom = null
            notifyDataSetChanged()
        }
    }

    fun updateData(rooms: List<RoomBean>, checkedRoom: RoomBean?) {
        this.rooms = rooms
        this.checkedRoom = checkedRoom
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RoomItemViewHolder, position: Int) {

        val roomBean = rooms[position]
        holder.tvRoomName.text = rooms[position].roomName
        // Matches by room id, so a different RoomBean instance with the same id still counts as
        // selected.
        if (null!=checkedRoom && checkedRoom!!.getRoomId() == roomBean.getRoomId() ) {

            // The selected background is a layer drawable tinted with the theme colour through
            // SRC_ATOP, and the text uses the same colour.
            val lay = context.resources.getDrawable(R.drawable.config_room_text_selected_layer) as LayerDrawable
            lay.setColorFilter(PorterDuffColorFilter(context.resources.getColor(R.color.thing_theme_color_m1), PorterDuff.Mode.SRC_ATOP))
            holder.tvRoomName.setBackgroundDrawable(lay)
            holder.tvRoomName.setTextColor(context.resources.getColor(R.color.thing_theme_color_m1))
        } else {

            // Unselected cells get the plain shape and text colour back, because a recycled view
            // may still carry the selected style.
            holder.tvRoomName.setBackgroundResource(R.drawable.config_room_text_unselected_shape)
            holder.tvRoomName.setTextColor(context.resources.getColor(R.color.thing_theme_color_b1_n1))
        }

        // Reads rooms at the bound position when tapped, and a tap does nothing while no listener
        // is set.
        holder.tvRoomName.setOnClickListener {
            listener?.onItemClick(rooms[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomItemViewHolder {
        val binding = ConfigItemSubSelectRoomItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RoomItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    fun setRoomItemClickListener(listener: OnRoomItemClickListener) {
        this.listener = listener
    }

    class RoomItemViewHolder(itemView: ConfigItemSubSelectRoomItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        val tvRoomName: TextView = itemView.tvRoomName
    }


    /**
     * Implemented by the owner to receive the tapped room and decide the new selection.
     */
    interface OnRoomItemClickListener {
        fun onItemClick(room: RoomBean)
    }

}
