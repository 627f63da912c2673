package com.calverex.smart.scene.model.device

/**
 * One choice of a struct data point's property, and whether it is the chosen one.
 */
data class StructTypeValueData(
    val propertyValueKey: String,
    val propertyValueOption: String,
    val checked: Boolean = false,
)
