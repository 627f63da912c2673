/*
 * Decides whether a cached device's Bluetooth capability supports timers, by fetching the device
 * plugin service, looking the device up in its list cache and parsing the bluetoothCapability
 * field of the device's business properties.
 */
package com.calverex.smart.timer.manager.utils

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.utils.ThingBleUtil
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean

class TimerUtils {
    companion object {

        fun isSupportBleTimer(deviceId: String?) : Boolean {
            // A null or empty id, a missing plugin service, an uncached device or a null
            // deviceBizPropBean each end in false, never an exception.
            if (TextUtils.isEmpty(deviceId)) {
                return false
            }
            val plugin: IThingDevicePlugin =
                PluginManager.service(IThingDevicePlugin::class.java) ?: return false

            val bleAbility =  plugin.devListCacheManager.getDev(deviceId)?.let { dev: DeviceBean ->
                val deviceBizPropBean: DeviceBizPropBean? = dev.deviceBizPropBean
                deviceBizPropBean?.let {
                    // The capability field is parsed with the fixed argument 5, and the outcome is
                    // logged at error level before being returned.
                    val support = ThingBleUtil.parseBleDeviceCapability(deviceBizPropBean.bluetoothCapability, 5)
                    L.e("TimerUtils", "isSupportBleAlarm : $support")
                    support
                }
            } ?: false
            return bleAbility
        }
    }
}
