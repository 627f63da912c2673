package com.calverex.smart.scene.condition.weather

import androidx.recyclerview.widget.DiffUtil

/**
 * Weather kinds are the same row when their sub ids match.
 */
object WeatherListDiff : DiffUtil.ItemCallback<WeatherListData>() {
    override fun areItemsTheSame(oldItem: WeatherListData, newItem: WeatherListData): Boolean =
        oldItem.entitySubId == newItem.entitySubId

    override fun areContentsTheSame(oldItem: WeatherListData, newItem: WeatherListData): Boolean =
        oldItem == newItem
}
