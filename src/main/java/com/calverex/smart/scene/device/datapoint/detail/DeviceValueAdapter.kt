/*
 * Lists comparison operators as label-and-flag pairs. Each row goes to DeviceValueViewHolder with
 * the checkOperator callback, so a tapped row reports its operator string, and rows are diffed
 * through ListAdapter with DeviceValueDataDiff.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.scene.device.datapointdetail.ConditionDpBean
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.DeviceValueItemBinding

class DeviceValueAdapter(private val checkOperator: (String)->Unit) : ListAdapter<Pair<String, Boolean>, RecyclerView.ViewHolder>(DeviceValueDataDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as DeviceValueViewHolder).binding(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DeviceValueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same callback instance, so all rows share one click handler.
        return DeviceValueViewHolder(binding, checkOperator)
    }

    /** Shows the comparison operators of the condition's value data point, the chosen one marked. */
    fun submit(dp: ConditionDpBean) {
        // Missing value data or operators submit an empty list, which clears all rows.
        submitList(dp.deviceConditionData.valueTypeData?.operators.orEmpty())
    }
}
