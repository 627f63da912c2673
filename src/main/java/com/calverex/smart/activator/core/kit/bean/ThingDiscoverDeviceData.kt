/*
 * Wraps a BLE scan result and classifies it into a ThingDeviceBlueActiveTypeEnum using the bean's
 * provider name, config type and flag bits, then picks an identifier based on that type.
 * Classification and identifier are computed once in init, and later changes to scanDeviceBean do
 * not recompute them. A null scan bean leaves the type at SINGLE_BLE and uniqueId null.
 */
package com.calverex.smart.activator.core.kit.bean

import com.calverex.sdk.ble.core.protocol.entity.SupportType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum
import com.calverex.smart.android.ble.api.BleConfigType
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.android.common.utils.L
import java.io.Serializable

/**
 * These are plain constructor arguments rather than properties; init copies them into the mutable
 * vars below.
 */
class ThingDiscoverDeviceData(
    scanDeviceBean: ScanDeviceBean?,
    deviceName: String?,
    deviceIcon: String?,
    whetherHasAuth: Boolean = true,
    multiModeAllowed: Boolean = false,
    isSupport5G: Boolean = false
) : Serializable {
    var deviceName: String? = null
    var deviceIcon: String? = null

    /**
     * 是否需要验证
     */
    var whetherHasAuth = true

    /**
     * 是否支持5g
     */
    var isSupport5G = false
    var uniqueId: String? = null
    var scanDeviceBean: ScanDeviceBean? = null
    var deviceType = ThingDeviceBlueActiveTypeEnum.SINGLE_BLE

    override fun toString(): String {
        return "ThingDiscoverDeviceData(deviceName=$deviceName, deviceIcon=$deviceIcon, whetherHasAuth=$whetherHasAuth, isSupport5G=$isSupport5G, uniqueId=$uniqueId, scanDeviceBean=$scanDeviceBean, deviceType=$deviceType)"
    }

    /**
     * Runs after the property initializers, so it overwrites the defaults above; the scan-derived
     * fields are set first.
     */
    init {
        scanDeviceBean?.let { bean ->
            this.scanDeviceBean = bean
            val type = bean.getConfigType()
            val provider = bean.getProviderName()
            // Single-BLE-provider devices are split by config type; any other provider is treated
            // as a mesh device.
            if (BleConfigType.PROVIDER_SINGLE_BLE.getType() == provider) {
                deviceType = if (BleConfigType.CONFIG_TYPE_SINGLE.getType() == type) {
                    ThingDeviceBlueActiveTypeEnum.SINGLE_BLE
                } else if (BleConfigType.CONFIG_TYPE_WIFI.getType() == type) {
                    // Ethernet support is checked before multi-mode, so a wired device becomes
                    // BLE_WIRED even if bit 3 is set.
                    val isEthernet =
                        SupportType.isSupportEthernet(this.scanDeviceBean!!.flag)
                    if (isEthernet) {
                        ThingDeviceBlueActiveTypeEnum.BLE_WIRED
                    } else if ((bean.getFlag() shr 3 and 0x01) == 1 && multiModeAllowed) {
                        ThingDeviceBlueActiveTypeEnum.MULT_MODE //当前设备为多模设备
                    } else {
                        ThingDeviceBlueActiveTypeEnum.BLE_WIFI
                    }
                } else if (BleConfigType.CONFIG_TYPE_ZIG_BEE.getType() == type) {
                    ThingDeviceBlueActiveTypeEnum.ZIGBEE_SUB
                } else if (BleConfigType.CONFIG_TYPE_BEACON.getType() == type) {
                    ThingDeviceBlueActiveTypeEnum.BEACON
                } else if (BleConfigType.CONFIG_TYPE_CAT1.getType() == type) {
                    ThingDeviceBlueActiveTypeEnum.BLE_CAT1
                } else if (BleConfigType.CONFIG_TYPE_WIFI_P3_PLUS_BLE_FIRST.getType() == type) {
                    ThingDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST
                } else if (BleConfigType.CONFIG_TYPE_WIFI_P4_PLUS_BLE_FIRST.getType() == type) {
                    ThingDeviceBlueActiveTypeEnum.BLE_WIFI_BLE_FIRST
                } else {
                    // Unrecognized config types keep the current value, which is SINGLE_BLE from
                    // the field default.
                    deviceType
                }
            } else {
                deviceType = if (BleConfigType.CONFIG_TYPE_SINGLE.getType() == type) {
                    //sigmesh 网关
                    ThingDeviceBlueActiveTypeEnum.MESH_GW
                } else {
                    // For other providers, CONFIG_TYPE_TOGETHER means MESH_SUB and every remaining
                    // type falls through to SIGMESH_SUB.
                    if (BleConfigType.CONFIG_TYPE_TOGETHER.getType() == type) {
                        //sigmesh 子设备
                        ThingDeviceBlueActiveTypeEnum.MESH_SUB
                    } else {
                        ThingDeviceBlueActiveTypeEnum.SIGMESH_SUB
                    }
                }
            }
            // The three mesh types are identified by MAC address and all other types by UUID.
            uniqueId =
                if (deviceType === ThingDeviceBlueActiveTypeEnum.SIGMESH_SUB || deviceType === ThingDeviceBlueActiveTypeEnum.MESH_SUB || deviceType === ThingDeviceBlueActiveTypeEnum.MESH_GW) {
                    this.scanDeviceBean?.getMac()
                } else {
                    this.scanDeviceBean?.getUuid()
                }
        }
        this.deviceName = deviceName
        this.deviceIcon = deviceIcon
        this.whetherHasAuth = whetherHasAuth
        this.isSupport5G = isSupport5G
        // Logged last so the output shows the final field values.
        L.d(
            "ThingDiscoverDeviceData",
            toString()
        )
    }
}
