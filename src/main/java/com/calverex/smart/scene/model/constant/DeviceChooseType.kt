package com.calverex.smart.scene.model.constant

/**
 * What a device is being chosen for on the device list: a condition's device or an action's device.
 */
enum class DeviceChooseType {
    DEVICE_CHOOSE_CONDITION,
    DEVICE_CHOOSE_ACTION
}
