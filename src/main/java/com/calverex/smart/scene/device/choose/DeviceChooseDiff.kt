package com.calverex.smart.scene.device.choose

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.device.DeviceChooseItem

/**
 * Devices offered for a condition or action: one row per device id.
 */
object DeviceChooseDiff : DiffUtil.ItemCallback<DeviceChooseItem>() {
    override fun areItemsTheSame(oldItem: DeviceChooseItem, newItem: DeviceChooseItem): Boolean =
        oldItem.deviceId == newItem.deviceId

    override fun areContentsTheSame(oldItem: DeviceChooseItem, newItem: DeviceChooseItem): Boolean =
        oldItem == newItem
}
