package com.calverex.smart.scene.device.datapoint

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.device.DeviceActionDetailBean

/**
 * Function rows of a device are the same row when their positions in the function list match;
 * the chosen value and the edit marks are content.
 */
object DatapointListDiff : DiffUtil.ItemCallback<DeviceActionDetailBean>() {
    override fun areItemsTheSame(oldItem: DeviceActionDetailBean, newItem: DeviceActionDetailBean): Boolean =
        oldItem.itemIndex == newItem.itemIndex && oldItem.functionId == newItem.functionId

    override fun areContentsTheSame(oldItem: DeviceActionDetailBean, newItem: DeviceActionDetailBean): Boolean =
        oldItem.currentValue == newItem.currentValue && oldItem.hasChoose == newItem.hasChoose &&
            oldItem.hasEdit == newItem.hasEdit && oldItem.functionName == newItem.functionName
}
