/*
 * Decides which device-adding and auto-scan modes are switched on by combining pack configuration
 * flags, bool resources, an auto-search capacity JSON asset and whether a Matter plugin is
 * present. getAutoSerachCapacity parses the capacity object from the asset, but it is kept only
 * once isSupportAutoScan stores it. Until then, every capacity-based getter re-reads and re-parses
 * the asset. getAllSupportAutoScanCapacity gathers the getters into one string, and each
 * PackConfig lookup passes the same-named bool resource as its default.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.bean.AutoSerachCapacity
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin
import com.calverex.smart.thingpackconfig.PackConfig
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * 新配网入口开关
 */
object ActivatorStateFromConstant {

    private const val TAG = "Activator_NG"

    private var autoSerachCapacity: AutoSerachCapacity? = null
    /**
     * True when PluginManager returns a Matter device plugin service. A null result logs a warning
     * and gives false.
     */
    private fun hasMatterPlugin(): Boolean =
        PluginManager.service(IThingMatterDevicePlugin::class.java)?.run {
            true
        } ?: kotlin.run {
            logw("dont have MatterPlugin")
            false
        }

    private fun isSupportEZOld(): Boolean {
        return PackConfig.getBoolean(
            "is_config_activator_ez",
            ThingSdk.getApplication().resources
                .getBoolean(R.bool.is_config_activator_ez)
        )
    }

    /**
     * 获取所有支持的自动配网模式
     * @return   String
     */
    fun getAllSupportAutoScanCapacity(): String {
        // Each supported mode adds its tag with a trailing comma, so EZ plus BLE gives "ez,ble,"
        // and no mode gives an empty string.
        val sb = StringBuilder()
        if (isSupportEZScan) {
            sb.append("ez,")
        }
        if (isSupportBleScan) {
            sb.append("ble,")
        }
        if (isSupportLigthScan) {
            sb.append("lightning,")
        }
        if (isSupportLocalScan) {
            sb.append("local,")
        }
        if (isSupportZigbeeScan) {
            sb.append("zigbee,")
        }
        // matter配网
        if (isSupportMatterScan) {
            sb.append("matter,")
        }
        return sb.toString()
    }

    fun getAutoSerachCapacity(): AutoSerachCapacity {
        // The field stays null until isSupportAutoScan assigns it. Before that, this branch runs
        // on every call and returns a newly parsed object without storing it.
        if (null == autoSerachCapacity) {
            val context = ThingSdk.getApplication()
            val json = getJson(context)
            try {
                val capacity = JSON.parseObject(json, AutoSerachCapacity::class.java)
                logi("autoSerachCapacity = $capacity")
                return capacity
            } catch (e: Exception) {
                loge("getAutoSerachCapacity exception = $e ,json = $json}")
                return AutoSerachCapacity()
            }
        }
        return autoSerachCapacity as AutoSerachCapacity
    }

    fun getJson(context: Context): String {
        // Reads the asset line by line. readLine drops line terminators, so the lines are joined
        // with nothing between them. An IOException, such as one from a missing asset, leaves
        // whatever was read so far, which may be nothing.
        val result = StringBuilder()
        try {
            val abpath = "activator_auto_serach_capacity.json"
            val `in` = context.assets.open(abpath)
            BufferedReader(InputStreamReader(`in`)).use { br ->
                var str: String?
                while (br.readLine().also { str = it } != null) {
                    result.append(str)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    fun isSupportAutoScan(): Boolean {
        // As a side effect this caches the capacity, so later getAutoSerachCapacity calls reuse
        // it. The return value depends only on the scan-close flag being false.
        autoSerachCapacity = getAutoSerachCapacity()
        return !PackConfig.getBoolean(
            "app_scan_device_function_close",
            ThingSdk.getApplication().resources
                .getBoolean(R.bool.app_scan_device_function_close)
        )
    }

    val isSupportBluetooth: Boolean
        get() {
            val isBleMeshSupport = PackConfig.getBoolean(
                "is_need_blemesh_support",
                ThingSdk.getApplication().resources
                    .getBoolean(R.bool.is_need_blemesh_support)
            )
            val isBleSupport = PackConfig.getBoolean(
                "is_need_ble_support",
                ThingSdk.getApplication().resources
                    .getBoolean(R.bool.is_need_ble_support)
            )
            return isBleMeshSupport || isBleSupport
        }

    /**
     * 判断相机扫一扫功能，是否支持
     *
     * @see is_scan_support
     */
    fun isSupportCameraScan(): Boolean {
        return PackConfig.getBoolean(
            "is_scan_support",
            ThingSdk.getApplication().resources
                .getBoolean(R.bool.is_scan_support)
        )
    }

    /**
     * 判断是否支持在主页中添加matter设备的入口
     *
     * @see scan_matter_in_homepage
     */
    fun isSupportScanMatterInHomePage(): Boolean {
        val isSupport = PackConfig.getBoolean(
            "scan_matter_in_homepage",
            ThingSdk.getApplication().resources
                .getBoolean(R.bool.scan_matter_in_homepage)
        )
        logi("isSupportScanMatterInHomePage = $isSupport", TAG)
        return isSupport
    }

    private val isSupportBleNew: Boolean
        get() = getAutoSerachCapacity().isSearchTypeBle
    private val isSupportEZNew: Boolean
        get() = getAutoSerachCapacity().isSearchTypeEZ

    val isSupportBleScan: Boolean
        get() = isSupportBluetooth && isSupportBleNew

    val isSupportEZScan: Boolean
        get() = isSupportEZNew || isSupportEZOld()

    val isSupportLigthScan: Boolean
        get() = getAutoSerachCapacity().isSearchTypePegasus
    val isSupportLocalScan: Boolean
        get() = getAutoSerachCapacity().isSearchTypeWired
    val isSupportMatterScan: Boolean
        get() = getAutoSerachCapacity().isSearchTypeMatter && hasMatterPlugin()
    val isSupportZigbeeScan: Boolean
        get() = getAutoSerachCapacity().isSearchTypeZigbee

}
