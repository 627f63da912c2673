/*
 * Binds one condition data point to a list cell with an arrow and no info text, and reports taps
 * back as the holder's adapter position through the supplied callback.
 */
package com.calverex.smart.scene.device.datapoint

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.ConditionDatapointItemBinding

internal class ConditionDataPointViewHolder(
    private val binding: ConditionDatapointItemBinding,
    private val onDatapointClickListener: (Int) -> Unit
): RecyclerView.ViewHolder(binding.root) {
    /**
     * Info text and both alphas are reset on every bind, so a recycled holder shows full opacity
     * and no info text whatever it showed before.
     */
    fun binding(data: ConditionDatapointUIData) {
        binding.cellConditionDatapoint.apply {
            setTitle(data.datapointOption)
            setShowArrow(true)
            setInfoText(null)

            titleView?.alpha = 1f
            infoTextView?.alpha = 1f
        }

        binding.root.setOnClickListener {
            // The position is read at click time, so it reflects moves since binding; it can be
            // RecyclerView.NO_POSITION after the item is removed.
            onDatapointClickListener(bindingAdapterPosition)
        }
    }
}
