/*
 * Serializable description of a device found by a scan: its id, display fields, the scan types
 * that found it, the activation modes it supports, and optional Matter details.
 * ThingResumeActiveBuilder takes a list of these for its add-device resume type.
 */
package com.calverex.smart.activator.core.kit.bean

import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum

import java.io.Serializable

class ThingActivatorScanDeviceBean(
    val uniqueId: String = "",
    var name: String? = "",
    var icon: String? = "",
    var scanDeviceTypeList: MutableList<ThingActivatorScanType> = mutableListOf(),
    var supprotActivatorTypeList: MutableList<ThingDeviceActiveModeEnum> = mutableListOf(),
    var pid: String? = "",
    var isSupport5G: Boolean = false,
    var matterInfoExtra: MatterInfoExtra? = null
) : Serializable {

    override fun toString(): String {
        return "ThingActivatorScanDeviceBean(uniqueId='$uniqueId', name=$name, icon=$icon, " +
                "scanDeviceTypeList=$scanDeviceTypeList, supprotActivatorTypeList=$supprotActivatorTypeList, " +
                "pid=$pid, isSupport5G=$isSupport5G, matterInfoExtra=$matterInfoExtra)"
    }

    /**
     * Returns null when matterInfoExtra is absent, so null means no Matter details rather than an
     * unknown type.
     */
    fun getMatterDeviceType(): MatterDeviceTypeEnum? = matterInfoExtra?.deviceType

    /**
     * Also returns null without matterInfoExtra, so callers must tell null apart from false.
     */
    fun isThingMatter(): Boolean? = matterInfoExtra?.isThingMatter

}
