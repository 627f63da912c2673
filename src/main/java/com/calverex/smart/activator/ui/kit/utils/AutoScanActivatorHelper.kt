/*
 * Works out the state of the location, Bluetooth and Wi-Fi modules and of gateway selection for
 * auto-scan activation, and looks up cached Wi-Fi passwords. The three obtain*State methods share
 * one pattern: a when picks Closed, Available or Unavailable in a fixed order, then apply stamps
 * the module type on the chosen instance. The receivers in this package call the Bluetooth and
 * location variants on each state broadcast.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import android.location.LocationManager
import android.text.TextUtils
import androidx.core.location.LocationManagerCompat
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.activator.ui.kit.data.dataFetch.DataFetchManager
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil

object AutoScanActivatorHelper {

    /**
     * This is a getter, so the LocationManager is read from the application context on every
     * access, not just once.
     */
    @JvmStatic
    val isLocationEnabled get() =
        LocationManagerCompat.isLocationEnabled(MicroContext.getApplication()
            .applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @JvmStatic
    fun obtainBluetoothState(context: Context): HardwareModuleState {
        // Disabled Bluetooth reports Closed before BLE support is checked. Bluetooth that is
        // enabled but has no BLE support becomes Unavailable(11).
        val state = when {
            !isBleEnabled(context) -> {
                HardwareModuleState.Closed
            }
            PermissionUtil.isBleSupported(context) -> {
                HardwareModuleState.Available()
            }
            else -> {
                HardwareModuleState.Unavailable(11)
            }
        }
        return state.apply {
            // 蓝牙模块
            moduleType = 101
        }
    }

    // 未检索到可用网关
    const val GATEWAY_NONE_AVAILABLE = 0
    // 有可用网关，但是未选择
    const val GATEWAY_UNSELECTED_YET = 0x1
    // 已选择网关
    const val GATEWAY_ALREADY_HAS_SELECTED = 0x2
    // 检索到只有一个网关且在线
    const val GATEWAY_ONLY_ONE_ONLINE = 0x3
    // 检索到只有一个网关且离线
    const val GATEWAY_ONLY_ONE_OFFLINE = 0x4

    @JvmStatic
    fun obtainGatewayState(gwId: String?): Int {
        val deviceGatewayList: MutableList<DeviceGatewayBean>? = DataFetchManager.getCurrentGatewayList()
        /**
         * 如果当前没有可用的gateway,直接返回
         */
        if (deviceGatewayList == null || deviceGatewayList.isEmpty()) {
            return GATEWAY_NONE_AVAILABLE
        }
        // 只有一个网关且已经选中
        if (deviceGatewayList.size == 1 && !TextUtils.isEmpty(gwId)) {
            val gatewayBean = deviceGatewayList.first()
            return if (gatewayBean.isOnline) {
                // 只有一个在线的网关且已经被选中
                GATEWAY_ONLY_ONE_ONLINE
            }else GATEWAY_ONLY_ONE_OFFLINE
        }
        // 当前有可用网关但是尚未选择
        if (TextUtils.isEmpty(gwId)) {
            return GATEWAY_UNSELECTED_YET
        }
        // 已选择网关
        return GATEWAY_ALREADY_HAS_SELECTED
    }

    @JvmStatic
    fun obtainLocationState(context: Context): HardwareModuleState {
        val state = when {
            // Whether location services are on is checked before permission. Services that are off
            // report Closed even when permission is granted, and services that are on without
            // permission report Unavailable(11).
            !isLocationEnabled -> {
                HardwareModuleState.Closed
            }
            PermissionUtil.checkLocationPermission(context) -> {
                HardwareModuleState.Available()
            }
            else -> {
                HardwareModuleState.Unavailable(11)
            }
        }
        return state.apply {
            // 定位模块
            moduleType = 100
        }
    }

    @JvmStatic
    fun obtainWifiPwdFromCache(ssid: String): String {
        // The auto-scan key is tried first, and the general Wi-Fi key is tried only when that
        // value is empty. Both keys are a prefix followed by the raw SSID, and a missing value
        // ends as an empty string.
        var pwd = ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD" + ssid)
        if (TextUtils.isEmpty(pwd)) {
            pwd = ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + ssid)
        }
        return pwd ?: ""
    }

    @JvmStatic
    fun obtainWifiState(context: Context): HardwareModuleState {
        val state = when {
            !isWifiEnabled() -> {
                HardwareModuleState.Closed
            }
            !NetUtil.isWifiConnected(context) -> {
                logd("obtainWifiState --- !NetUtil.isWifiConnected(context)")
                HardwareModuleState.Unavailable(10)
            }
            else -> {
                logd("obtainWifiState --- Available")
                // A connected Wi-Fi whose current SSID has a cached password reports Available(1).
                // Otherwise it reports the default Available().
                if (!TextUtils.isEmpty(obtainWifiPwdFromCache(Wifi.getCurrentSsid()))) {
                    HardwareModuleState.Available(1)
                }else HardwareModuleState.Available()
            }
        }
        return state.apply {
            // Wi-Fi 模块
            moduleType = 102
        }
    }

    @JvmStatic
    fun isBleEnabled(context: Context): Boolean {
        return BluetoothUtils.checkBLEEnabled(context)
    }

    @JvmStatic
    fun isWifiEnabled(): Boolean {
        return Wifi.isEnabled()
    }

}
