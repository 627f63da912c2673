package com.calverex.smart.scene.device.datapoint.detail

import androidx.recyclerview.widget.DiffUtil


/**
 * Properties of a struct data point: one row per property key.
 */
object StructPropertyDiff : DiffUtil.ItemCallback<PropertyUIData>() {
    override fun areItemsTheSame(oldItem: PropertyUIData, newItem: PropertyUIData): Boolean =
        oldItem.propertyKey == newItem.propertyKey

    override fun areContentsTheSame(oldItem: PropertyUIData, newItem: PropertyUIData): Boolean =
        oldItem == newItem
}
