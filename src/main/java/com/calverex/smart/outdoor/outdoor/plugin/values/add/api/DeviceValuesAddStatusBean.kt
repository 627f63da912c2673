/*
 * Value-added service status for a device; effective dates default to -1 when absent, and hadPopup
 * is the only mutable field, set once a popup has shown.
 */
package com.calverex.smart.outdoor.outdoor.plugin.values.add.api

import androidx.annotation.Keep

/**
 * 增值服务状态
 * @param hadPopup 是否已经弹出过弹窗
 **/

@Keep
data class DeviceValuesAddStatusBean (
    val commodityUrl: String?,
    val effectiveEndDate: Long = -1,
    val effectiveStartDate: Long = -1,
    val externalCode: String,
    var hadPopup: Boolean = false,
    val inService: Boolean?,
    val isPidHadVAS: Boolean?,
    val serviceProvider: String?
) {
    fun getIsPidHadVAS(): Boolean? = isPidHadVAS
}
