/*
 * Shows one selectable datapoint value as a status label in a RecyclerView row. The label text
 * comes from valueStatusMap, and its colour and background depend on the checked flag. Tapping the
 * row passes the value's key back through checkOperator and logs the click with Sensors Data.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.scene.business.extensions.valueStatusMap
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.DeviceValueItemBinding

class DeviceValueViewHolder(
    private val binding: DeviceValueItemBinding,
    private val checkOperator: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(valueData: Pair<String, Boolean>) {
        // The pair holds the datapoint key first and whether that value is currently selected
        // second.
        val datapointKey = valueData.first
        val optionChecked = valueData.second

        // The listener is set on every bind, so a recycled row reports the key it is bound to now.
        binding.root.setOnClickListener { onOperatorClicked(datapointKey, it) }

        with(binding) {
            // A key with no entry in valueStatusMap leaves the label empty.
            tvValueStatus.text =
                valueStatusMap[datapointKey]?.let { tvValueStatus.context.getString(it) }

            tvValueStatus.setTextColor(
                ContextCompat.getColor(
                    tvValueStatus.context,
                    if (optionChecked) R.color.thing_theme_color_m1_n1 else R.color.thing_theme_color_b6_n2
                )
            )

            tvValueStatus.background = if (optionChecked) {
                ContextCompat.getDrawable(
                    root.context,
                    R.drawable.scene_bg_operator_checked
                )
            } else {
                // Clearing the background keeps a recycled row from showing a stale checked
                // background.
                null
            }
        }
    }

    @SensorsDataInstrumented
    private fun onOperatorClicked(operatorKey: String, view: View) {
        // The callback runs before click tracking, so the selection happens even if tracking
        // fails.
        checkOperator(operatorKey)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
