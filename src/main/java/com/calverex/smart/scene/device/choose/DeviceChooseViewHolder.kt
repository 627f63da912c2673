/*
 * Renders one device or group row in a cell view and routes its taps. binding sets the title, icon
 * and arrow, chooses a caption, and installs a root click listener that passes the item's id,
 * device type and choose type to launchDatapoint. Groups get a fixed group label. Devices that
 * DeviceUtil reports as not online get an offline label coloured along its full length. Other
 * devices get no caption. onDeviceClick in the companion calls the same callback from outside the
 * holder.
 */
package com.calverex.smart.scene.device.choose

import android.view.View
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.DeviceChooseItemBinding
import com.calverex.smart.scene.model.constant.DeviceChooseType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.device.DeviceChooseItem

class DeviceChooseViewHolder(
    private val binding: DeviceChooseItemBinding,
    private val launchDatapoint: (
        deviceOrGroupId: String, deviceType: DeviceType,
        chooseType: DeviceChooseType
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** A device's tap (dispatched through IndexedClickCallback type 5). */
        @JvmStatic
        fun onDeviceClick(holder: DeviceChooseViewHolder, item: DeviceChooseItem, view: View) {
            holder.launchDatapoint(item.deviceId, item.deviceType, item.type)
        }
    }


    fun binding(deviceChooseItem: DeviceChooseItem) {
        with(binding.cellChooseDevice) {
            showArrow = true
            showIcon = true
            // titleView is nullable, so the one-line limit and trailing ellipsis apply only when
            // the cell exposes a title view. Long names then end in an ellipsis instead of
            // wrapping.
            titleView?.maxLines = 1
            titleView?.ellipsize = TextUtils.TruncateAt.END
            title = deviceChooseItem.deviceName
            icon = deviceChooseItem.deviceIcon
            if (deviceChooseItem.deviceType == DeviceType.GROUP_DEVICE) {
                caption =
                    this.context.resources.getString(
                        R.string.group_item_flag
                    )
            } else {
                if (DeviceUtil.isDeviceNotOnline(deviceChooseItem.deviceId)) {
                    val rawCaptionText = this.context.resources.getString(
                        R.string.scene_device_offline
                    )
                    // The span runs from 0 to the label's length, so a 7-character label is
                    // coloured at every index from 0 to 6.
                    caption = SpannableString(rawCaptionText).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.color_FFA000
                                )
                            ), 0, rawCaptionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                        )
                    }
                } else {
                    // Clearing the caption is needed because holders are recycled. Without it, an
                    // online device could keep an offline label from an earlier bind.
                    caption = null
                }
            }
        }
        binding.root.setOnClickListener {
            launchDatapoint(deviceChooseItem.deviceId, deviceChooseItem.deviceType, deviceChooseItem.type)
        }
    }
}
