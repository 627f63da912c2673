/*
 * Binds each day entry, an Int string resource id, to a row and forwards row taps to a listener.
 * mOption holds the day-flags string that every row reads at its own position. The owner must set
 * mOption and call notifyDataSetChanged to redraw the rows.
 */
package com.calverex.smart.timer.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.timer.ui.adapter.holder.TimerDayOptionViewHolder
import com.calverex.smart.uispecs.component.recyclerView.BaseArrayAdapter

class TimerDayOptionListAdapter(context: Context?, resource: Int, list: List<Int>) :
    BaseArrayAdapter<Int, TimerDayOptionViewHolder>(context, resource, list) {
    var mOnItemClickListener: OnItemClickListener? = null
    var mOption: String = ""

    override fun onBindViewHolder(holder: TimerDayOptionViewHolder, position: Int) {
        val item = mData[position]
        holder.parseData(item, mOption, position)
        // The position is captured at bind time, so the listener gets the index the row was last
        // bound with.
        holder.itemView.setOnClickListener { v ->
            mOnItemClickListener?.onItemClick(this, v, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerDayOptionViewHolder {
        val v = mInflater.inflate(mResource, parent, false)
        return TimerDayOptionViewHolder(v)
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: TimerDayOptionListAdapter, itemView: View, position: Int)
    }
}
