/*
 * Group device helpers: an online check that treats Bluetooth-family devices specially, a
 * cloud-connectivity test for one device that uses that check as a gate, and a conversion of
 * failed device ids into failure beans for display.
 */
package com.calverex.smart.group.utils.ext

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.group.bean.UpdateGroupDeviceFailBean
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean

fun isOnline(data: DeviceBean): Boolean {
    // Bluetooth, mesh and beacon devices without Wi-Fi always count as online. With Wi-Fi,
    // mesh-Wi-Fi devices use the cloud state and the rest use their local online flag.
    if (data.isBluetooth || data.isBleMesh || data.isBeacon) {
        if (data.productBean.hasWifi()) {
            return if (data.isBlueMeshWifi) data.isCloudOnline else data.isOnline
        } else {
            return true
        }
    }
    return data.isOnline
}

fun GroupDeviceDetailBean.isSupportConnectCloud(deviceId: String): Boolean {
    val groupDevice =
        PluginManager.service(IThingDevicePlugin::class.java).thingSmartDeviceInstance.getDev(
            deviceId
        ) ?: return false
    if (groupDevice.isShare) return false
    if (!isOnline(groupDevice)) return false

    val moduleType = PluginManager.service(IThingBlePlugin::class.java)
        ?.thingBleManager?.getExtModuleType(groupDevice.devId)
    val externBle = groupDevice.getMeta()?.get("ext_module_in")

    // When the BLE manager reports an extension module type of at least 1 and the meta map has
    // ext_module_in, the result is true only if that value equals 0, and the Wi-Fi state is not
    // checked.
    if (externBle != null && moduleType != null && moduleType >= 1) {
        return externBle == 0
    }
    // Fall back to the device's Wi-Fi enable state
    return groupDevice.wifiEnableState == 1
}

fun List<String>.toTransformGroupResult(
    failType: Int,
    groupDeviceList: List<GroupDeviceDetailBean>?
): List<UpdateGroupDeviceFailBean> {
    if (groupDeviceList == null || groupDeviceList.isEmpty()) {
        return ArrayList()
    }

    val failList = ArrayList<GroupDeviceDetailBean>()
    for (groupDevice in groupDeviceList) {
        // Output follows groupDeviceList order, and each device appears once even if its id
        // repeats in the receiver. For example, ids [a, c] over devices a, b, c give beans for a
        // and c.
        if (this.contains(groupDevice.deviceBean.devId)) {
            failList.add(groupDevice)
        }
    }

    return mutableListOf<UpdateGroupDeviceFailBean>().apply {
        failList.map {
            val failBean = UpdateGroupDeviceFailBean().apply {
                this.failType = failType
                this.devName = it.deviceBean.name
                this.belongRoomName = it.belongRoomName
                this.belongHomeName = it.belongHomeName
                this.iconUrl = it.deviceBean.iconUrl
            }
            add(failBean)
        }
    }.toList()
}
