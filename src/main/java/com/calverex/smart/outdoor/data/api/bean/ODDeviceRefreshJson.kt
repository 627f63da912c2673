package com.calverex.smart.outdoor.data.api.bean

/**
 * outdoor device refresh json data
 */
data class ODDeviceRefreshJson(
    var name: String,
)
