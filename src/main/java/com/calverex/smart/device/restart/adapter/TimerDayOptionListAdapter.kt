/*
 * Binds each day row from a list of string resource ids and forwards row taps to a single
 * listener. mOption holds the current flag string. It starts empty and is read by position each
 * time a row binds.
 */
package com.calverex.smart.device.restart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.uispecs.component.recyclerView.BaseArrayAdapter

/**
 * 选择时间闹钟单重复事件的适配器，默认单次
 */
class TimerDayOptionListAdapter(context: Context?, resource: Int, list: List<Int>) :
    BaseArrayAdapter<Int, TimerDayOptionViewHolder>(context, resource, list) {
    var mOnItemClickListener: OnItemClickListener? = null
    var mOption = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerDayOptionViewHolder {
        val contentView = mInflater.inflate(mResource, parent, false)
        return TimerDayOptionViewHolder(contentView)
    }

    override fun onBindViewHolder(holder: TimerDayOptionViewHolder, position: Int) {
        // mOption must be empty or have a character for every row, because the holder indexes it
        // by position.
        holder.parseData(mData[position], mOption, position)
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(this, it, position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: TimerDayOptionListAdapter, itemView: View, position: Int)
    }
}
