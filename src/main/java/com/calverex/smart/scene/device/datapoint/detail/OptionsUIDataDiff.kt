package com.calverex.smart.scene.device.datapoint.detail

import androidx.recyclerview.widget.DiffUtil


/**
 * Options of an enum or bool data point: one row per option key, redrawn when it is checked or not.
 */
object OptionsUIDataDiff : DiffUtil.ItemCallback<OptionsUIData>() {
    override fun areItemsTheSame(oldItem: OptionsUIData, newItem: OptionsUIData): Boolean =
        oldItem.optionKey == newItem.optionKey

    override fun areContentsTheSame(oldItem: OptionsUIData, newItem: OptionsUIData): Boolean =
        oldItem == newItem
}
