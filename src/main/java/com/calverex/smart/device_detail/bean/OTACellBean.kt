/*
 * Holds whether the OTA cell is shown and its status code.
 */
package com.calverex.smart.device_detail.bean

data class OTACellBean(
    var show: Boolean,
    var otaStatus: Int
)
