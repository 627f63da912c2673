/*
 * Lists device and group rows in a RecyclerView. Each DeviceChooseViewHolder gets an inflated
 * DeviceChooseItemBinding and the shared launchDatapoint callback. Tapping a row calls
 * launchDatapoint with that item's id, device type and choose type. Submitted lists are compared
 * through DeviceChooseDiff.
 */
package com.calverex.smart.scene.device.choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.DeviceChooseItemBinding
import com.calverex.smart.scene.model.constant.DeviceChooseType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.device.DeviceChooseItem

class DeviceChooseAdapter(
    private val launchDatapoint: (
        deviceOrGroupId: String, deviceType: DeviceType,
        chooseType: DeviceChooseType
    ) -> Unit
) : ListAdapter<DeviceChooseItem, RecyclerView.ViewHolder>(DeviceChooseDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceChooseViewHolder(
            DeviceChooseItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), launchDatapoint
        )
    }

    /**
     * The cast is valid because onCreateViewHolder returns only DeviceChooseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeviceChooseViewHolder).binding(getItem(position))
    }
}
