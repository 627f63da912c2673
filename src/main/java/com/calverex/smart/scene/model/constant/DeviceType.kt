package com.calverex.smart.scene.model.constant

/**
 * Whether an action's target is a single device or a group of devices.
 */
enum class DeviceType {
    COMMON_DEVICE,
    GROUP_DEVICE
}
