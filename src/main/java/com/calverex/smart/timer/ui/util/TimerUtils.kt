/*
 * Reports whether a cached device's Bluetooth capability flags support timers. It looks the device
 * up in the device plugin's list cache and tests its bluetoothCapability value at position 5.
 */
package com.calverex.smart.timer.ui.util

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.utils.ThingBleUtil
import com.calverex.smart.interior.api.IThingDevicePlugin

class TimerUtils {
    companion object{
        fun isSupportBleTimer(
            deviceId: String?,
        ):Boolean{
            val devicePlugin= PluginManager.service(IThingDevicePlugin::class.java)
            val deviceBean=devicePlugin?.let { it.devListCacheManager.getDev(deviceId) }
            // Stays false when the plugin, the cached device or its business properties are
            // missing.
            var isSupport=false
            deviceBean?.let{
                val deviceBizPropBean=deviceBean.deviceBizPropBean
                deviceBizPropBean?.let{
                    isSupport=ThingBleUtil.parseBleDeviceCapability(deviceBizPropBean.bluetoothCapability,5)
                    L.e("TimerUtils","isSupportBleAlarm : $isSupport")
                }
            }
            return isSupport
        }
    }
}
