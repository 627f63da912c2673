/*
 * Pairs fused device functions, empty by default, with a nullable list of light advanced-ability
 * entries.
 */
package com.calverex.smart.scene.source.bean

import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

data class FunctionsWithLightAdvancedAbilityBean(
    val fusedFunctions: List<ActionDeviceDataPointList> = emptyList(),
    val lightAdvancedAbilityFunctionList: List<LightAdvancedAbilityFunctionBean>?,
)
