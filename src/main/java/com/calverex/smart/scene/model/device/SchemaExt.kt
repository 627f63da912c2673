package com.calverex.smart.scene.model.device

/**
 * A data point's extra schema settings (one entry of the device's schemaExt JSON): which dp, and
 * how its value is entered ("countdown", "countdown1", "percent", "percent1").
 */
data class SchemaExt(
    var id: Int = 0,
    var inputType: String? = null,
    var inputStyle: String? = null,
)
