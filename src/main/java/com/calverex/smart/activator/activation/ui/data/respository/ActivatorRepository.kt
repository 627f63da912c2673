package com.calverex.smart.activator.activation.ui.data.respository

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * Connects already added Bluetooth + Wi-Fi devices to the cloud one at a time: each run hands the
 * router's name and password to the device and waits for it to come online in the cloud.
 */
class ActivatorRepository {
    private val activeManagers = HashMap<String, IThingActiveManager>()

    fun startActivator(
        deviceBean: DeviceBean?,
        ssid: String,
        pwd: String,
        timeOut: Long,
        success: (DeviceBean?) -> Unit,
        failure: (Int, String?) -> Unit
    ) {
        val devId = deviceBean?.devId
        if (devId == null) {
            failure(-1, "no device")
            return
        }
        val manager = ThingActivatorCoreKit.getActiveManager().newThingActiveManager()
        activeManagers[devId] = manager
        val builder = ThingDeviceActiveBuilder()
            .setContext(ThingSdk.getApplication())
            .setActiveModel(ThingDeviceActiveModeEnum.BLE_WIFI)
            .setDevId(devId)
            .setUuid(deviceBean.uuid)
            .setSsid(ssid)
            .setPassword(pwd)
            .setTimeOut(timeOut)
            .setListener(object : IThingDeviceActiveListener {
                override fun onFind(devId: String?) {}

                override fun onBind(devId: String?) {}

                override fun onActiveSuccess(bean: DeviceBean?) {
                    activeManagers.remove(devId)
                    success(bean ?: deviceBean)
                }

                override fun onActiveLimited(limitBean: ThingDeviceActiveLimitBean?) {
                    activeManagers.remove(devId)
                    failure(limitBean?.errorCode?.toIntOrNull() ?: -1, limitBean?.errorMsg)
                }

                override fun onActiveError(errorBean: ThingDeviceActiveErrorBean?) {
                    activeManagers.remove(devId)
                    failure(errorBean?.errCode?.toIntOrNull() ?: -1, errorBean?.errMsg)
                }
            })
        manager.startActive(builder)
    }

    fun stopActivator(deviceBean: DeviceBean?) {
        deviceBean?.devId?.let { activeManagers.remove(it)?.stopActive() }
    }

    fun isDeviceOnline(deviceBean: DeviceBean): Boolean = deviceBean.isCloudOnline
}
