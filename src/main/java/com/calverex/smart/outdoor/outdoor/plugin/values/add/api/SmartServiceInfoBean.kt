/*
 * Links a device's uuid and devId to service statuses keyed by string, empty by default.
 */
package com.calverex.smart.outdoor.outdoor.plugin.values.add.api

import androidx.annotation.Keep

@Keep
data class SmartServiceInfoBean(
    val uuid: String,
    val devId: String,
    val abilityMap: Map<String, DeviceValuesAddStatusBean>? = LinkedHashMap()
)
