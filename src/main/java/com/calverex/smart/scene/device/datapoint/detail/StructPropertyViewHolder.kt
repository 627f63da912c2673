/*
 * Binds one property to a ThingCommonCell row: the title comes from the property option, and the
 * info text shows the value display or is cleared. A row click passes the current adapter position
 * and the data to the callback and then records the click for analytics tracking.
 */
package com.calverex.smart.scene.device.datapoint.detail

import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.device.databinding.StructPropertyItemBinding
import com.calverex.smart.widget.common.cell.ThingCommonCell

class StructPropertyViewHolder constructor(
    private val binding: StructPropertyItemBinding,
    private val onPropertyClickListener: (Int, PropertyUIData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(data: PropertyUIData) {
        val comm: ThingCommonCell = binding.cellStructProperty
        comm.setTitle(data.propertyOption)
        comm.showArrow = true
        comm.setInfoType(0)
        // An empty display clears the info text and caption, so a recycled row never keeps an
        // earlier property's value.
        if (data.valueDisplay.isNotEmpty()) {
            comm.setInfoTextByDynamic(data.valueDisplay)
        } else {
            comm.infoText = null
            comm.caption = null
        }
        comm.titleView?.alpha = 1f
        comm.infoTextView?.alpha = 1f
        binding.root.setOnClickListener {
            // The position is read when the click happens, so it follows moves made after binding.
            onPropertyClickListener(bindingAdapterPosition, data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
