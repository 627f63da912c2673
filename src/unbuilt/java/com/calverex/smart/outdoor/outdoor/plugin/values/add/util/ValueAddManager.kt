/*
 * Holds the most recently supplied service-info bean for a device and answers per-ability
 * questions from it: whether the product has bought the service, whether it is still in its
 * service period, whether a popup should show, and which commodity URL to use. Each lookup goes
 * through getValueAddData, which stores its argument as the current bean before taking the ability
 * entry out of its abilityMap by key. For the cloud-store key, the device type is read from the
 * home SDK data cache by the bean's devId, and it overrides these answers.
 */
package com.calverex.smart.outdoor.outdoor.plugin.values.add.util

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.outdoor.outdoor.plugin.values.add.api.DeviceValuesAddStatusBean
import com.calverex.smart.outdoor.outdoor.plugin.values.add.api.SmartServiceInfoBean
import com.calverex.smart.outdoor.outdoor.plugin.values.add.api.ValuesAddService
import java.net.URL

object ValueAddManager {
    private const val TAG = "ValueAddManager"
    /**
     * Resolved on first use, and only the devId-based isInServer touches it.
     */
    private val valuesAddService by lazy {
        MicroContext.findServiceByInterface<ValuesAddService>(ValuesAddService::class.java.name)
    }

    var valueAddDataInfo: SmartServiceInfoBean? = null

    fun setValueAddData(data: SmartServiceInfoBean?) {
        valueAddDataInfo = data
    }

    fun getCloudStore(): DeviceValuesAddStatusBean? =
        getValueAddData(valueAddDataInfo, "outdoor_data_cloud_store")

    fun getTravelMapbox(): DeviceValuesAddStatusBean? =
        getValueAddData(valueAddDataInfo, "travel_mapbox")

    fun getValueAddDataByAbilityKey(
        abilityKey: String = "outdoor_data_cloud_store"
    ): DeviceValuesAddStatusBean? =
        getValueAddData(valueAddDataInfo, abilityKey)

    /**
     * PID是否有购买增值服务
     */
    fun isPidHadVAS(abilityKey: String = "outdoor_data_cloud_store"): Boolean {
        // A missing bean, a missing ability key or a null flag all count as not purchased.
        return getValueAddDataByAbilityKey(abilityKey)?.isPidHadVAS ?: false
    }

    fun setShowPopup(isShow: Boolean, abilityKey: String = "outdoor_data_cloud_store") {
        getValueAddDataByAbilityKey(abilityKey)?.let {
            // Changes the entry inside the cached bean, so later isShowPopup calls see it until
            // another bean is stored.
            it.hadPopup = isShow
        }
    }

    /**
     * 获取增值服务能力集数据，并保存为当前数据
     *
     * @param data API返回数据
     * @param abilityKey 需要获取哪个key对应的能力集
     */
    fun getValueAddData(
        data: SmartServiceInfoBean?, abilityKey: String = "outdoor_data_cloud_store"
    ): DeviceValuesAddStatusBean? {
        // Overwrites the cached bean even when data is null, so passing a fresh API result, or
        // null, changes what every argument-less getter sees afterwards.
        valueAddDataInfo = data
        return getValueAddInfoItem(data, abilityKey)
    }

    /**
     * 是否在服务期内
     */
    fun isInServer(
        abilityKey: String = "outdoor_data_cloud_store"
    ): Boolean {
        //pid 是否已购买了增值服务
        val isPidHadVAS = getValueAddDataByAbilityKey(abilityKey)?.isPidHadVAS ?: false
        //当前pid增值服务是否在使用期内
        val inService =
            if (isPidHadVAS && !isSingleBleDevice(abilityKey)) {
                // Reached only for a purchased ability on a device that is not single BLE; a null
                // inService still counts as in service.
                getValueAddDataByAbilityKey(abilityKey)?.inService ?: true
            } else {
                //未购买或单蓝牙设备时视为在服务期内
                true
            }
        return inService
    }

    /**
     * 是否显示弹窗
     */
    fun isShowPopup(abilityKey: String = "outdoor_data_cloud_store"): Boolean {
        //pid 是否已购买了增值服务
        val isPidHadVAS = getValueAddDataByAbilityKey(abilityKey)?.isPidHadVAS ?: false
        //是否已展示过弹窗
        val hadPopup =
            if (isPidHadVAS && !isSingleBleDevice(abilityKey)) {
                getValueAddDataByAbilityKey(abilityKey)?.hadPopup ?: true
            } else {
                //未购买或单蓝牙设备时不弹窗
                true
            }
        // Example: purchased, not single BLE and hadPopup false gives true; any other combination,
        // including a null hadPopup, gives false.
        return !hadPopup
    }

    private fun isSingleBleDevice(abilityKey: String): Boolean {
        val deviceBean =
            ThingHomeSdk.getDataInstance().getDeviceBean(valueAddDataInfo?.devId)
        // A device missing from the SDK cache counts as single BLE; for any key other than
        // outdoor_data_cloud_store the result is always false.
        return (deviceBean?.isSingleBle ?: true) &&
                (abilityKey == "outdoor_data_cloud_store")
    }

    /**
     * 获取是否支持增值服务
     */
    fun isSupportValueAdd(abilityKey: String = "outdoor_data_cloud_store"): Boolean {
        // The URL check always uses the default cloud-store key, whatever abilityKey is passed.
        val isSupportValueAdd = getCommodityUrl().isNotBlank() && isInServer(abilityKey)
        L.i(TAG, "getIsSupportValueAdd  isSupportValueAdd=$isSupportValueAdd")
        return isSupportValueAdd
    }

    /**
     * 是否在服务期内
     */
    fun isInServer(
        data: SmartServiceInfoBean?, abilityKey: String = "outdoor_data_cloud_store"
    ): Boolean {
        //pid 是否已购买了增值服务
        val isPidHadVAS = getValueAddData(data, abilityKey)?.isPidHadVAS ?: false
        //当前pid增值服务是否在使用期内
        val inService = getValueAddData(data, abilityKey)?.inService ?: true
        // Unlike the argument-less overload, this one reads both flags up front and also replaces
        // the cached bean with data.
        L.i(TAG, "isInServer  inService=$inService,isPidHadVAS=$isPidHadVAS")
        //未购买或单蓝牙设备时视为在服务期内
        return if (isPidHadVAS && !isSingleBleDevice(abilityKey)) inService else true
    }

    /**
     * 根据本地缓存的状态判断是否在服务期内
     */
    fun isInServer(
        devId: String, abilityKey: String = "outdoor_data_cloud_store"
    ): Boolean {
        val deviceValuesAddLocalStatus = valuesAddService.getDeviceValuesAddLocalStatus(devId)
        L.d(TAG, "checkIsBleDevice deviceValuesAddLocalStatus=$deviceValuesAddLocalStatus")
        // A blank stored string becomes null, which makes the overload return true; a non-blank
        // string that is not valid JSON lets the fastjson parse exception propagate.
        return isInServer(
            if (deviceValuesAddLocalStatus.isNotBlank()) JSON.parseObject(
                deviceValuesAddLocalStatus, SmartServiceInfoBean::class.java
            ) else null, abilityKey
        )
    }

    /**
     * 获取商品链接
     */
    fun getCommodityUrl(abilityKey: String = "outdoor_data_cloud_store"): String {
        // Single BLE devices get an empty string here, which in turn makes isSupportValueAdd
        // false.
        return if (isSingleBleDevice(abilityKey)) "" else getValueAddDataByAbilityKey(abilityKey)?.commodityUrl
            ?: ""
    }

    /**
     * 获取订单列表链接
     */
    fun getOrderListUrl(
        commodityUrl: String, abilityKey: String = "outdoor_data_cloud_store"
    ): String {
        // Throws MalformedURLException when commodityUrl cannot be parsed; host and protocol are
        // only logged, and the returned value matches getCommodityUrl for the same key.
        val urlMe = URL(commodityUrl)
        val host = urlMe.host
        val protocol = urlMe.protocol

        L.d(TAG, "getOrderListUrl  host=$host  protocol=$protocol")
        return if (isSingleBleDevice(abilityKey)) "" else getValueAddDataByAbilityKey(abilityKey)?.commodityUrl
            ?: ""
    }

    /**
     * 从map获取增值服务能力集数据
     *
     * @param result API返回数据
     * @param returnKey 需要获取哪个key对应的能力集
     */
    private fun getValueAddInfoItem(
        result: SmartServiceInfoBean?,
        returnKey: String
    ): DeviceValuesAddStatusBean? {
        val resultMap = result?.abilityMap
        // Returns null when the bean, its map or the key is absent; a key mapped to null also
        // yields null.
        return if (result != null && resultMap != null && resultMap.containsKey(returnKey)) {
            result.abilityMap!![returnKey]
        } else {
            null
        }
    }
}
