/*
 * Immutable configuration holder; every field has a default, so instances can be built with no
 * arguments.
 */
package com.calverex.smart.device.common.bean

import androidx.annotation.Keep

@Keep
data class ConfigBean(
    val ipcSwitch: Boolean = false,
    val ipcThreshold: Int = 0,
    val authGuideCategory: String = "",
    val authGuideUrl: String = "",
    val deviceGroupGuideUrl: String = "",
    val panelCommonConfig: String = ""
)
