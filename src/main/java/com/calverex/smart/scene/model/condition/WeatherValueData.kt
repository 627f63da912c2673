package com.calverex.smart.scene.model.condition

/**
 * A numeric weather condition: the value being set, the comparison operators (the selected one
 * marked true), the unit and the allowed range.
 */
data class WeatherValueData(
    var value: Int,
    val operators: List<Pair<String, Boolean>>,
    val unit: String,
    val min: Int,
    val max: Int,
    val step: Int,
)
