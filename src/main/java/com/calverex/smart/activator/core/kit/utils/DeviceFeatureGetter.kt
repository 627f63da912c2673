/*
 * Activation helpers. One compares a device's uuid with the uuid recorded in a shared map for a
 * Matter discovery unique ID. The other looks up cached discovery data for a scanned device and
 * checks a capability flag on it.
 */
package com.calverex.smart.activator.core.kit.utils

import android.text.TextUtils

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.sdk.bean.DeviceBean

import unnamed.ScanDeviceCache

import java.util.LinkedHashMap

/**
 * Maps a Matter discovery unique ID to the uuid recorded for it, kept in insertion order.
 */
val matterDiscoverUniqueIdMap: MutableMap<String, String?> = LinkedHashMap()

/**
 * 判断是否为同一个扫描到的 matter 设备
 */
fun DeviceBean.isSameMatterDiscoverDevice(uniqueId: String): Boolean {
    val thisUuid = uuid
    val connectedUuid = matterDiscoverUniqueIdMap[uniqueId]
    logi("current deviceBean = $thisUuid , connect uuid = $connectedUuid")
    // TextUtils.equals returns true when both values are null, so a missing map entry matches a
    // device whose uuid is null.
    return TextUtils.equals(connectedUuid, thisUuid)
}

/**
 * 判断设备是否支持在配网前获取 Wi-Fi 列表
 */
fun ThingActivatorScanDeviceBean.isSupportObtainWifiListBeforeActive(): Boolean {
    val scanDeviceData =
        ScanDeviceCache.getDiscoverData(this)

    return if (scanDeviceData == null) {
        loge("isSupportObtainWifiListBeforeActive deviceData is Null !")
        false
    } else {
        logi("isSupportObtainWifiListBeforeActive deviceData = $scanDeviceData")
        // Missing discovery data and a missing scanDeviceBean both give false. Otherwise the
        // result is capabilityEnable called with 256.
        scanDeviceData.scanDeviceBean?.capabilityEnable(256) ?: false
    }
}
