package com.calverex.smart.scene.condition.weather.detail

import androidx.recyclerview.widget.DiffUtil

/**
 * Comparison operators ("<", "==", ">") with whether each is the chosen one.
 */
object WeatherValueDataDiff : DiffUtil.ItemCallback<Pair<String, Boolean>>() {
    override fun areItemsTheSame(oldItem: Pair<String, Boolean>, newItem: Pair<String, Boolean>): Boolean =
        oldItem.first == newItem.first

    override fun areContentsTheSame(oldItem: Pair<String, Boolean>, newItem: Pair<String, Boolean>): Boolean =
        oldItem == newItem
}
