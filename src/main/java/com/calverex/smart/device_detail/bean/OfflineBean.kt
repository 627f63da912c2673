package com.calverex.smart.device_detail.bean

/**
 * device offline display view data class
 */
data class OfflineBean(var show: Boolean, var status: Boolean, var text: String)
