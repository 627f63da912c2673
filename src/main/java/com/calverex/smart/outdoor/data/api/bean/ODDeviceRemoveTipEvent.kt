package com.calverex.smart.outdoor.data.api.bean

/**
 * 删除设备提示事件
 */
data class ODDeviceRemoveTipEvent(
    var deviceRemoveEvent: ODDeviceRemoveEvent
)
