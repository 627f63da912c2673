package com.calverex.smart.outdoor.data.api.bean

/**
 * Outdoor remove 事件
 */
data class ODDeviceRemoveEvent(
    var deviceId: String,
    var isCurrentDevice: Boolean
)
