package com.calverex.smart.scene.device.datapoint.detail

import androidx.recyclerview.widget.DiffUtil


/**
 * Options of an enum or bool data point: one row per option key (and one per virtual "lasts for" row of a
 * key), redrawn when it is checked or not.
 */
object OptionsUIDataDiff : DiffUtil.ItemCallback<OptionsUIData>() {
    override fun areItemsTheSame(oldItem: OptionsUIData, newItem: OptionsUIData): Boolean =
        oldItem.optionKey == newItem.optionKey && oldItem.virtualItem == newItem.virtualItem

    override fun areContentsTheSame(oldItem: OptionsUIData, newItem: OptionsUIData): Boolean =
        oldItem == newItem
}
