package com.calverex.smart.scene.model.device

/**
 * A value data point as a condition or action edits it: the value, the comparison operators (the
 * chosen one marked true), unit, range, scale (decimal places) and step. displayValue is the value
 * as a translation rule shows it (e.g. a colour temperature in kelvin), when one applies.
 */
data class ValueTypeData(
    var value: Int,
    val operators: List<Pair<String, Boolean>>,
    val unit: String,
    val min: Int,
    val scale: Int,
    val max: Int,
    val step: Int,
) {
    var displayValue: String? = null
}
