/*
 * Works out which cloud-online Wi-Fi mesh gateways in the current relation group a device may bind
 * to, and whether a device needs such binding. getAllMeshWifiDevices reads the group's device list
 * and the device-plugin cache on each call. It splits them into SIG mesh, Bluetooth mesh and
 * firmware-qualified beacon candidate lists. getMeshBindList then picks one of those lists by the
 * target device's type. isSubDeviceNeedBind and checkDeviceOnline each read a single device from
 * the core cache on their own, and nothing is kept between calls.
 */
package com.calverex.smart.control.utils

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.commonbiz.relation.api.IRelationService
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.device.IThingDevListCacheManager
import com.calverex.smart.interior.device.bean.DeviceRespBean
import com.calverex.smart.sdk.bean.DeviceBean

object MeshFilterUtils {

    // 存储当前黑名单的集合
    @JvmStatic
    var blackConfig: ArrayList<String> = ArrayList()
    data class MeshWifiData(
        val sigMeshWifiList: List<DeviceBean>,
        val blueMeshWifiList: List<DeviceBean>,
        val beaconMeshList: List<DeviceBean>
    )
    /**
     * 获取所有 Mesh Wifi 设备
     * @param blackConfig 未使用
     * @return MeshWifiData 数据结构
     */
    @JvmStatic
    private fun getAllMeshWifiDevices(blackConfig: List<String> = ArrayList()): MeshWifiData {


        // 获取当前 Gid 设备列表
        val service: MicroService = MicroContext.getServiceManager()
            .findServiceByInterface(AbsRelationService::class.java.name)
        val relationService: IRelationService = service as AbsRelationService
        // orEmpty turns a missing group list into an empty one, so every filtered list below is
        // then empty.
        val devList = BusinessInjectManager.getInstance().relationCacheByGid
            .getDeviceListByGid(relationService.currentGid)
            .orEmpty()

        // 获取设备缓存（IThingDevListCacheManager 类型）
        val devListCacheManager: IThingDevListCacheManager? =
            PluginManager.service<IThingDevicePlugin>(IThingDevicePlugin::class.java)?.devListCacheManager

        // 过滤 SIG Mesh Wi-Fi 设备
        val sigMeshWifiFilterList = devList.filter { it.hasConfigSigMesh() && it.isCloudOnline }

        // 过滤蓝牙 Mesh Wi-Fi 设备
        val blueMeshWifiList = devList.filter { it.isBlueMeshWifi && it.isCloudOnline }

        // 初始化信标设备列表
        val meshRespBeaconList = mutableListOf<DeviceRespBean>()
        // The beacon list is built only from sigMeshWifiFilterList, so beaconMeshList is always a
        // subset of sigMeshWifiList.
        val meshBeanBeaconList = mutableListOf<DeviceBean>()

        // 过滤信标设备并检查固件版本
        for (meshBean in sigMeshWifiFilterList) {
            // A device is skipped and never becomes a beacon candidate if it has no cache entry or
            // the plugin cache is unavailable.
            val deviceRespBean = devListCacheManager?.getDevRespBean(meshBean.devId) ?: continue
            if (deviceRespBean.isVirtual) continue

            val otaInfo = deviceRespBean.otaInfo
            val otaModuleMap = otaInfo.otaModuleMap

            val bleVersion = otaModuleMap["bluetooth"]?.verSw
            // A missing Wi-Fi module version defaults to 0.0.0, which fails every Wi-Fi version
            // check below.
            val wifiVersion = otaModuleMap["wifi"]?.verSw ?: "0.0.0"

            // The branches are tried in order. With no Bluetooth version, Wi-Fi 1.4.0 or later
            // qualifies; otherwise Wi-Fi must be 1.4.9 or later and Bluetooth 1.7.4 or later.
            // Example: Wi-Fi 1.4.5 with Bluetooth 1.8.0 fails both branches and is dropped.
            when {
                bleVersion.isNullOrEmpty() && ThingUtil.compareVersion(wifiVersion, "1.4.0") >= 0 -> {
                    meshRespBeaconList.add(deviceRespBean)
                    meshBeanBeaconList.add(meshBean)
                }
                ThingUtil.compareVersion(wifiVersion, "1.4.9") >= 0
                        && ThingUtil.compareVersion(bleVersion, "1.7.4") >= 0 -> {
                    meshRespBeaconList.add(deviceRespBean)
                    meshBeanBeaconList.add(meshBean)
                }
            }
        }

        return MeshWifiData(
            sigMeshWifiList = sigMeshWifiFilterList,
            blueMeshWifiList = blueMeshWifiList,
            beaconMeshList = meshBeanBeaconList
        )
    }

    /**
     * 获取设备需要绑定的 Mesh WiFi
     */
    @JvmStatic
    fun getMeshBindList(devId: String): List<DeviceBean> {
        val deviceCache = BusinessInjectManager.getInstance().deviceCoreCache
        val deviceBean = deviceCache.getDeviceBean(devId)

        val blackConfig = mutableListOf<String>()

        val data = getAllMeshWifiDevices()
        blackConfig.addAll(data.sigMeshWifiList.map { it.devId })
        blackConfig.addAll(data.beaconMeshList.map { it.devId })
        blackConfig.addAll(data.blueMeshWifiList.map { it.devId })

        // The first matching case wins. An unconfigured SIG mesh device or a single BLE device
        // gets the SIG mesh gateways. Bluetooth mesh and beacon devices whose product has no Wi-Fi
        // get their own lists, and any other device gets an empty list.
        return when {
            deviceBean.isSigMesh && !deviceBean.hasConfigSigMesh() ->
                data.sigMeshWifiList
            deviceBean.isSingleBle ->
                data.sigMeshWifiList
            deviceBean.isBlueMesh && !deviceBean.productBean.hasWifi() ->
                data.blueMeshWifiList
            deviceBean.isBeacon && !deviceBean.productBean.hasWifi() ->
                data.beaconMeshList
            else -> emptyList()
        }
    }

    /**
     * 判断设备是否需要绑定 Mesh 或子设备
     */
    @JvmStatic
    fun isSubDeviceNeedBind(devId: String): Boolean {
        val deviceCache = BusinessInjectManager.getInstance().deviceCoreCache
        val deviceBean = deviceCache.getDeviceBean(devId)

        // 有父设备或 Zigbee 子设备不需要绑定
        if (deviceBean.parentDevId != null || deviceBean.isZigBeeSubDev) {
            L.e("MeshFilterUtils", "5")
            return false
        }

        // No binding is needed if the device already has SIG mesh configuration, is a Bluetooth
        // mesh Wi-Fi device, has sub-piece configuration or has a product with Wi-Fi; only a
        // device matching none of these returns true.
        if(deviceBean.hasConfigSigMesh() || deviceBean.isBlueMeshWifi  || deviceBean.hasConfigSubpieces() || deviceBean.productBean.hasWifi()){
            L.e("MeshFilterUtils", "1")
            L.e("MeshFilterUtils", "5")
            return false
        }else{
            L.e("MeshFilterUtils", "5")
            return true
        }
    }

    /**
     * 检查设备是否在线（云端在线）
     */
    fun checkDeviceOnline(devId: String): Boolean {
        val deviceCache = BusinessInjectManager.getInstance().deviceCoreCache
        val deviceBean = deviceCache.getDeviceBean(devId)
        // A device missing from the cache is reported as offline.
        return deviceBean?.isCloudOnline ?: false
    }
}
