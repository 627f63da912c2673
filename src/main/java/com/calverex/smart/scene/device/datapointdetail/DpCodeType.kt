package com.calverex.smart.scene.device.datapointdetail

/**
 * How a device function is offered as a scene action: an ordinary data point, or a light's
 * combined function (switch, brightness, colour temperature, colour) edited in one dialog.
 */
enum class DpCodeType(val type: Int) {
    FUNCTION_TYPE_COMMON(0),
    FUNCTION_TYPE_LIGHT(1)
}
