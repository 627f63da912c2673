package com.calverex.smart.scene.device.datapoint.detail

/**
 * The UI data model for device property item.
 */
data class PropertyUIData(
    val propertyKey: String,
    val propertyOption: String,
    val value: String,
    val valueDisplay: String
)
