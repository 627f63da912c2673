package com.calverex.smart.device_detail.cell

/** Whose the page's device or group is: the user's own, or shared with the user. */
enum class DeviceAndGroupEnum {
    DEVICE_OWNER,
    DEVICE_SHARED,
    GROUP_OWNER,
    GROUP_SHARED
}
