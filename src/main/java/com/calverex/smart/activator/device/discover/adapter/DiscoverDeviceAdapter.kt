/*
 * Shows scanned device beans in a RecyclerView, inflating one item layout per row and leaving
 * display to DiscoverDeviceViewHolder. addData appends to the backing list and setData replaces
 * it, and both trigger a full refresh.
 */
package com.calverex.smart.activator.device.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.device.discover.R

class DiscoverDeviceAdapter(
    val context: Context
) : RecyclerView.Adapter<DiscoverDeviceViewHolder>() {

    private var dataList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()

    fun addData(itemData: ThingActivatorScanDeviceBean) {
        dataList.add(itemData)
        // A full refresh is issued even for one appended item, so every visible row rebinds.
        notifyDataSetChanged()
    }

    fun setData(dataList: MutableList<ThingActivatorScanDeviceBean>) {
        // The caller's list is held by reference, so later changes the caller makes to it change
        // what this adapter reports without any notify call.
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DiscoverDeviceViewHolder, position: Int) {
        holder.binding(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverDeviceViewHolder {

        val itemView = LayoutInflater.from(context).inflate(R.layout.activator_item_find_blue, parent, false)

        return DiscoverDeviceViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
