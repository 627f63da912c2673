package com.calverex.smart.scene.model.device

/**
 * One function (data point) a device or group offers as a scene action, as the cloud lists it:
 * its id and code, name, value type, the value schema (JSON) and the values with their names.
 */
data class ActionDeviceDataPointList(
    var id: Long = 0,
    var dpId: Int = 0,
    var code: String? = null,
    var functionName: String? = null,
    var type: String? = null,
    var values: String? = null,
    var dpValueNames: Map<String, String>? = null,
    var editable: Boolean = true,
)
