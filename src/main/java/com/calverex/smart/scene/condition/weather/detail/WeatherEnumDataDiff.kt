package com.calverex.smart.scene.condition.weather.detail

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.WeatherEnumData

/**
 * Weather options are the same row when their sub type matches.
 */
object WeatherEnumDataDiff : DiffUtil.ItemCallback<WeatherEnumData>() {
    override fun areItemsTheSame(oldItem: WeatherEnumData, newItem: WeatherEnumData): Boolean =
        oldItem.weatherSubType == newItem.weatherSubType

    override fun areContentsTheSame(oldItem: WeatherEnumData, newItem: WeatherEnumData): Boolean =
        oldItem == newItem
}
