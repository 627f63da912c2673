/*
 * One option row's display data, including an optional duration entry.
 */
package com.calverex.smart.scene.device.datapoint.detail

data class OptionsUIData(
    val optionKey: String,
    val optionDisplay: String,
    val checked: Boolean,
    val virtualItem: Boolean? = false,
    val durationTime : String? = null,
)
