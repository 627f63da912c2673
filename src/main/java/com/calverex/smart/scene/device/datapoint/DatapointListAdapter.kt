/*
 * Shows device action functions in a RecyclerView, diffing items with DatapointListDiff and
 * passing each row's tap back to the caller through onFunctionClickInvoke.
 */
package com.calverex.smart.scene.device.datapoint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.ActionDatapointListItemBinding
import com.calverex.smart.scene.model.device.DeviceActionDetailBean

class DatapointListAdapter(
    private val onFunctionClickInvoke: (DeviceActionDetailBean) -> Unit,
) : ListAdapter<DeviceActionDetailBean, RecyclerView.ViewHolder>(DatapointListDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DatapointListViewHolder).binding(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent, since RecyclerView attaches rows itself.
        return DatapointListViewHolder(
            ActionDatapointListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onFunctionClickInvoke
        )
    }

}
