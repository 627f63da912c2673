/*
 * Pairs a datapoint id with its selected option text as an immutable value.
 */
package com.calverex.smart.scene.device.datapoint

data class ConditionDatapointUIData(
    val datapointId: Long,
    val datapointOption: String,
)
