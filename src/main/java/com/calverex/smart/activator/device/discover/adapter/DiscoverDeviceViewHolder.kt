/*
 * Binds one scanned device to a row with a name and an icon. A missing name becomes a fixed label,
 * and a missing icon becomes one of two bundled drawables chosen by the device's supported
 * activation modes.
 */
package com.calverex.smart.activator.device.discover.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.device.discover.R
import com.calverex.smart.widget.ThingSimpleDraweeView

class DiscoverDeviceViewHolder(val item: View): RecyclerView.ViewHolder(item) {

    val imgIcon: ThingSimpleDraweeView = item.findViewById(R.id.img_icon)

    val tvName: TextView = item.findViewById(R.id.tv_name)

    fun binding(deviceBean: ThingActivatorScanDeviceBean) {
        // TextUtils.isEmpty treats null and "" as missing, but a name made only of spaces is shown
        // as it is.
        tvName.text = if (TextUtils.isEmpty(deviceBean.name)) {
            "New Device"
        } else {
            deviceBean.name
        }

        // Unlike the name check, the icon also counts as missing when it holds only whitespace.
        if (deviceBean.icon.isNullOrBlank()) {
            // Devices listing LIGHTNING among their supported activator types get config_bitmap;
            // all others get the default BLE icon.
            if (deviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.LIGHTNING)) {
                imgIcon.setActualImageResource(R.drawable.config_bitmap)
            } else {
                imgIcon.setActualImageResource(R.drawable.config_popup_default_ble_icon)
            }
        } else {
            imgIcon.setImageURI(deviceBean.icon)
        }
    }

}
