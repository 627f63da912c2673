package com.calverex.smart.activator.ui.kit.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.widget.ThingSimpleDraweeView

/** One Bluetooth device found nearby: its product icon and name. */
class ActivatorFindBlueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val icon: ThingSimpleDraweeView = view.findViewById(R.id.img_icon)
    private val name: TextView = view.findViewById(R.id.tv_name)

    fun binding(item: ThingActivatorScanDeviceBean) {
        name.text = item.name
        icon.setImageURI(item.icon)
    }
}

/** Found devices are the same when their unique ids match, and unchanged while name and icon stay. */
object ActivatorFindBlueDiff : DiffUtil.ItemCallback<ThingActivatorScanDeviceBean>() {
    override fun areItemsTheSame(oldItem: ThingActivatorScanDeviceBean, newItem: ThingActivatorScanDeviceBean): Boolean =
        oldItem.uniqueId == newItem.uniqueId

    override fun areContentsTheSame(oldItem: ThingActivatorScanDeviceBean, newItem: ThingActivatorScanDeviceBean): Boolean =
        oldItem.name == newItem.name && oldItem.icon == newItem.icon
}
