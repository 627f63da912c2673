/*
 * Reads activator feature flags. Most flags call PackConfig.getBoolean with a key and pass the
 * app's bool resource of the same name as the default. The EZ BLE-first flag comes instead from
 * the Tangram service, which is looked up once when the object is first used.
 */
package com.calverex.smart.activator.ui.kit.utils

import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.thingtangramapi.TangramApiService

object DynmicConfigManager {

    private const val TAG = "DynmicConfigManager"

    private var mTangramService: TangramApiService? = null

    init {
        // If no service is registered under this interface name, the field stays null and
        // ezBleFirstEnable returns false for the rest of the process.
        mTangramService = MicroServiceManager.getInstance().findServiceByInterface(TangramApiService::class.java.name) as TangramApiService?
    }

    private const val EZ_BLE_FIRST_ENABLE = "EZBleFirstEnable"

    private fun getBooleanConfigByKey(id: Int, key: String): Boolean {
        // An empty key returns false without reading either PackConfig or the resource.
        if (key.isEmpty()) {
            return false
        }
        return PackConfig.getBoolean(key, ThingSdk.getApplication().resources.getBoolean(id))
    }

    fun enable5GWifiBand() : Boolean {
        val enable = getBooleanConfigByKey(R.bool.enable_5g_wifi_band_detect, "enable_5g_wifi_band_detect")
        logi("enable5GWifiBand = $enable")
        return enable
    }

    fun enableApDetect(): Boolean {
        val enabled = getBooleanConfigByKey(R.bool.Enable_APDetect, "Enable_APDetect")
        logi("Enable_APDetect = $enabled")
        return enabled
    }

    fun enableApHotspotPrefix(): Boolean {
        val isSupport = getBooleanConfigByKey(R.bool.enable_ap_auto_detect, "enable_ap_auto_detect")
        logi("enableApHotspotPrefix = $isSupport")
        return isSupport
    }

    fun enableWifiQueryBeforeActivator(): Boolean {
        val enable = getBooleanConfigByKey(R.bool.enable_device_wifirecommend, "enable_device_wifirecommend")
        logi("enableWifiQueryBeforeActivator = $enable")
        return enable
    }

    fun ezBleFirstEnable(): Boolean {
        if (mTangramService == null) {
            return false
        }
        // This reads the EZBleFirstEnable value under the activator:EZBleFirstEnable path with
        // false as the default. A null anywhere in the chain also ends as false.
        val value =  mTangramService?.path("activator:EZBleFirstEnable")
            ?.valueBoolean(EZ_BLE_FIRST_ENABLE, false)
        logi(msg = "EZBleFirstEnable = $value", tag = TAG)
        return value ?: false
    }

    fun getBlueTemplateInAutoScan(): Boolean {
        var enableBleTemplateInAutoScan = getBooleanConfigByKey(R.bool.is_activator_ble_template_support, "is_activator_ble_template_support")
        logi("getBlueTemplateInAutoScan = $enableBleTemplateInAutoScan")
        return enableBleTemplateInAutoScan
    }

    fun isAutoScanSupportMultGateway(): Boolean {
        // Unlike the other getters, this one does not log the value it reads.
        return getBooleanConfigByKey(R.bool.enable_gate_way_subdevice, "enable_gate_way_subdevice")
    }

}
