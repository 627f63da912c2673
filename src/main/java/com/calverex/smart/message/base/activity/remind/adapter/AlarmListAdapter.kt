/*
 * Shows WarnDeviceConfig entries as rows with a check box, so the user can select or deselect each
 * one. setData replaces the whole list and redraws it. A tap flips the bean's own selected flag,
 * redraws that row so its icon changes, then tells the optional callback which position changed.
 */
package com.calverex.smart.message.base.activity.remind.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig

class AlarmListAdapter : RecyclerView.Adapter<AlarmListAdapter.AlarmDeviceListViewHolder>() {

    private var list: List<WarnDeviceConfig> = arrayListOf()

    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Keeps the given list itself, so later edits to it show after the next redraw.
     */
    fun setData(list: List<WarnDeviceConfig>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AlarmDeviceListViewHolder, position: Int) {
        val configBean = list[position]
        holder.tvTitle.text = configBean.name
        val icon = if (configBean.selected) {
            R.drawable.personal_ic_checkbox_checked
        } else {
            R.drawable.personal_ic_checkbox_uncheck
        }
        holder.iconView.setImageResource(icon)
        holder.itemView.setOnClickListener {
            // Changes the bean the caller passed in, so the caller reads the new selection from
            // its own list.
            configBean.selected = !configBean.selected
            // Rebinding the row swaps the check box image to match the new flag.
            this.notifyItemChanged(position)
            onItemClickListener?.invoke(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmDeviceListViewHolder {
        return AlarmDeviceListViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.personal_item_alarm, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    class AlarmDeviceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iconView)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

}
