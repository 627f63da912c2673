/*
 * Shows warning devices in a RecyclerView, one row per WarnDevice with its name, a
 * "noticeNum/allNoticeNum" count and an icon loaded from its URL. Lists submitted to the adapter
 * are diffed through Diff. Each bind attaches a click listener that passes the row's position and
 * bean to the optional callback, then reports the click to the analytics helper.
 */
package com.calverex.smart.message.base.activity.remind.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean

/**
 * 报警设备列表适配器
 */
class AlarmDeviceListAdapter :
    ListAdapter<WarnDeviceBean.WarnDevice, AlarmDeviceListAdapter.AlarmListViewHolder>(Diff) {

    class AlarmListViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: SimpleDraweeView = itemView.findViewById(R.id.iconView)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvSubTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
    }

    /**
     * Rows count as the same item only when the beans compare equal with ==, so this depends on
     * WarnDevice's equals.
     */
    object Diff : DiffUtil.ItemCallback<WarnDeviceBean.WarnDevice>() {

        override fun areItemsTheSame(
            oldItem: WarnDeviceBean.WarnDevice,
            newItem: WarnDeviceBean.WarnDevice
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: WarnDeviceBean.WarnDevice,
            newItem: WarnDeviceBean.WarnDevice
        ): Boolean {
            return oldItem.deviceId == newItem.deviceId
        }

    }

    override fun onBindViewHolder(holder: AlarmListViewHolder, position: Int) {
        val configBean = getItem(position)
        holder.tvTitle.text = configBean.name
        // For example, noticeNum 2 and allNoticeNum 5 show as "2/5".
        holder.tvSubTitle.text = "${configBean.noticeNum}/${configBean.allNoticeNum}"
        holder.iconView.setImageURI(configBean.iconUrl)
        holder.itemView.setOnClickListener {
            // Position and bean are the ones captured when this row was bound.
            onItemClickListener?.invoke(position, configBean)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.personal_item_alarm_device, parent, false)
        return AlarmListViewHolder(view)
    }

    /**
     * Stays null until a listener is set; clicks are then only tracked.
     */
    private var onItemClickListener: ((position: Int, item: WarnDeviceBean.WarnDevice) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: ((position: Int, item: WarnDeviceBean.WarnDevice) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

}
