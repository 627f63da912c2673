/*
 * Pairs a datapoint key and option with a checked flag and optional extras.
 */
package com.calverex.smart.scene.model.device

data class OtherTypeData(
    val datapointKey: String,
    val datapointOption: String,
    val checked: Boolean,
    val virtualItem: Boolean? = false,
    val durationTime: String? = null
)
