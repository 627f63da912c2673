/*
 * Binds one OptionsUIData to a cell in one of two styles. A virtual item is a duration entry: it
 * shows the option name in quotes followed by a duration label, an arrow and the duration value.
 * Any other item shows its name with a checked or unchecked checkbox. A tap reports the option key
 * and the virtual flag, then logs the click.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.OtherDatapointItemBinding

class OtherDatapointViewHolder(
    private val binding: OtherDatapointItemBinding,
    private val onDatapointClickListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(datapointDetail: OptionsUIData) {
        with(binding.cellOtherDatapoint) {
            // A null virtualItem is treated as an ordinary option.
            if(datapointDetail.virtualItem == true){
                setInfoType(0)
                // The option name is wrapped in literal double quotes before the duration label is
                // appended.
                setTitle("\"" + datapointDetail.optionDisplay + "\"" + MicroContext.getApplication().resources.getString(R.string.thing_scene_dp_duration))
                setShowArrow(true)
                // The call is skipped if the cell has no info text view.
                infoTextView?.text = datapointDetail.durationTime
            } else {
                setInfoType(3)
                setTitle(datapointDetail.optionDisplay)
                setShowArrow(false)
                setInfoFunctionButtonImage(
                    ContextCompat.getDrawable(
                        context,
                        if (datapointDetail.checked) R.drawable.scene_ic_checkbox_checked
                        else R.drawable.scene_ic_checkbox_uncheck
                    )
                )
            }
            // The listener is set again on every bind so it captures the item bound now.
            binding.root.setOnClickListener { onDatapointClicked(datapointDetail, it) }
        }
    }

    @SensorsDataInstrumented
    private fun onDatapointClicked(datapointDetail: OptionsUIData, view: View) {
        // A null virtualItem is sent to the listener as false.
        onDatapointClickListener(datapointDetail.optionKey, datapointDetail.virtualItem ?: false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
