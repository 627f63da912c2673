/*
 * Serializable Matter details for a scanned device: the isThingMatter flag and its device type.
 */
package com.calverex.smart.activator.core.kit.bean

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum

import java.io.Serializable

data class MatterInfoExtra(
    val isThingMatter: Boolean,
    var deviceType: MatterDeviceTypeEnum
) : Serializable
