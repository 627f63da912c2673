/*
 * Shows scanned devices as rows in a RecyclerView, one row per ThingActivatorScanDeviceBean. The
 * list is diffed with ActivatorFindBlueDiff, and each row is inflated from
 * activator_item_find_blue and bound by ActivatorFindBlueViewHolder.
 */
package com.calverex.smart.activator.ui.kit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.ui.kit.R

/**
 * Device discovered adapter
 * @param context  Context
 */
class ActivatorFindBlueAdapter(val context: Context) :
    ListAdapter<ThingActivatorScanDeviceBean, RecyclerView.ViewHolder>(ActivatorFindBlueDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder creates only ActivatorFindBlueViewHolder
        // instances.
        val holderView = holder as ActivatorFindBlueViewHolder
        holderView.binding(item)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        // Inflates with the adapter's own context. Passing attachToRoot false lets RecyclerView
        // attach the row while the parent still supplies layout params.
        val view = LayoutInflater.from(context).inflate(
            R.layout.activator_item_find_blue, parent, false
        )
        return ActivatorFindBlueViewHolder(view)
    }


}
