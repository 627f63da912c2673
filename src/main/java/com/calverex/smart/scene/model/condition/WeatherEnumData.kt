package com.calverex.smart.scene.model.condition

/**
 * One choice of a weather condition (sunny, rain...); sunTimer is the minutes offset of a
 * sunrise/sunset choice.
 */
data class WeatherEnumData(
    val weatherSubType: String,
    val weatherName: String,
    val sunTimer: Int? = null,
    val checked: Boolean = false,
)
