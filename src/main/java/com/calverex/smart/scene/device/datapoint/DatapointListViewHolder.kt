/*
 * Binds one device action function row: its title, whether it can still be picked, and a preview
 * of its current value. Light functions show a circle tinted with the value's color, and common
 * functions show the value as dynamic text. Taps call the shared onFunctionClickInvoke callback
 * and are reported to SensorsData click tracking, both from the row listener and from the static
 * handleClick entry.
 */
package com.calverex.smart.scene.device.datapoint

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.util.ColorUtil
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.ActionDatapointListItemBinding
import com.calverex.smart.scene.device.datapointdetail.DpCodeType
import com.calverex.smart.scene.model.device.DeviceActionDetailBean

class DatapointListViewHolder(
    private val binding: ActionDatapointListItemBinding,
    private val onFunctionClickInvoke: (DeviceActionDetailBean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** A function's tap (dispatched through IndexedClickCallback type 6). */
        @JvmStatic
        fun handleClick(holder: DatapointListViewHolder, bean: DeviceActionDetailBean, view: View) {
            holder.onFunctionClickInvoke(bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    fun binding(bean: DeviceActionDetailBean) {
        // The listener is replaced on every bind so a recycled row reports the bean it currently
        // shows.
        binding.root.setOnClickListener { view ->
            onFunctionClickInvoke(bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.cellDatapointList.title = bean.functionName

        // Chosen functions are dimmed to 20% opacity, lose the arrow and stop taking clicks; the
        // else branch restores all three because holders are reused for other beans.
        if (bean.isHasChoose) {
            binding.cellDatapointList.showArrow = false
            binding.root.alpha = 0.2f
            binding.root.isClickable = false
        } else {
            binding.cellDatapointList.showArrow = true
            binding.root.alpha = 1f
            binding.root.isClickable = true
        }

        if (bean.currentValue != null) {
            // A light value is read as a hex color string and used as the tint of a circle icon
            // shown in the info area.
            if (bean.functionType == DpCodeType.FUNCTION_TYPE_LIGHT.type) {
                binding.cellDatapointList.infoType = 4
                // A new ImageView is built from the application context on each bind and set as
                // the cell's custom info view.
                val lightIconImageView = ImageView(MicroContext.getApplication())
                lightIconImageView.setImageResource(R.drawable.action_light_show_circle)
                val colorValue = ColorUtil.hexStringToColor(bean.currentValue.toString())
                lightIconImageView.setColorFilter(colorValue)
                binding.cellDatapointList.infoCustomView = lightIconImageView
            } else if (bean.functionType == DpCodeType.FUNCTION_TYPE_COMMON.type) {
                binding.cellDatapointList.infoType = 0
                binding.cellDatapointList.setInfoTextByDynamic(bean.currentValue.toString())
            }
        } else {
            // With no value, the info type goes back to 0 and both info text and caption are
            // cleared.
            binding.cellDatapointList.infoType = 0
            binding.cellDatapointList.infoText = ""
            binding.cellDatapointList.caption = ""
        }
    }
}
