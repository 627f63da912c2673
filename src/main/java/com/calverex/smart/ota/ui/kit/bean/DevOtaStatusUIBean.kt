/*
 * Carries one device's OTA status, name, firmware type and error details for display.
 */
package com.calverex.smart.ota.ui.kit.bean

data class DevOtaStatusUIBean(
    var status: Int,
    val devId: String,
    var devName: String?,
    val firmwareType: Int,
    var errorCode: String?,
    val errorMsg: String?,
    val cloudStatusText: String? = null,
)
