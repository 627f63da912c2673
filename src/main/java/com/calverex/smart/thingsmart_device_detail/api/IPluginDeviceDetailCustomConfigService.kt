package com.calverex.smart.thingsmart_device_detail.api

import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A plugin that supplies the device detail page's data for devices it knows (e.g. devices of
 * another platform), found by this interface's name.
 */
interface IPluginDeviceDetailCustomConfigService {
    /** The plugin's device, or null to use the SDK's. */
    fun getCustomDeviceBean(devId: String): DeviceBean?

    /** Whether the plugin decides who administers the device. */
    fun isConfigAdmin(): Boolean

    /** Whether the user administers the device, when the plugin decides it. */
    fun isAdmin(): Boolean?
}
