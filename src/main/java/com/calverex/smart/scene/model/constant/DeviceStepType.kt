package com.calverex.smart.scene.model.constant

/**
 * The direction of a step action on a data point (an executor property's "type"): step up or
 * step down by the property's "step".
 */
enum class DeviceStepType(val type: String) {
    HIGH("high"),
    LOW("low")
}
