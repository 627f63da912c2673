/*
 * One light advanced-ability entry: libType and appletCode default to empty strings, and functions
 * defaults to null.
 */
package com.calverex.smart.scene.source.bean

import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

data class LightAdvancedAbilityFunctionBean(
    val libType: String? = "",
    val appletCode: String? = "",
    val functions: List<ActionDeviceDataPointList>? = null
)
