/*
 * Stores per-product cell data for device detail screens in global preferences, under a key made
 * of the product id followed by a cell name such as the constants below. Values are JSON-encoded
 * on write and returned as raw strings on read. Device writes and group reads are gated by a
 * remote config switch, which is read again on every access and defaults to on. The JvmName
 * wrappers give Java callers plain static-style entry points that delegate to the extension
 * functions.
 */
package com.calverex.smart.device_detail.utils

import com.alibaba.fastjson.JSON
import com.calverex.smart.api.MicroContext
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.thingtangramapi.TangramApiService
import com.calverex.stencil.utils.PreferencesGlobalUtil

object CacheUtil {

    @JvmStatic
    val DEVICE_FROM_KEY = "device_from"
    @JvmStatic
    val SHOW_INFRARED_GATEWAY_SUB_DEVICE = "show_infrared_gateway_sub_device"
    @JvmStatic
    val DEVICE_EVALUATION_KEY = "device_evaluation"

    @JvmStatic
    val OFF_LINE_WARN = "off_line_warn"
    @JvmStatic
    val CHECK_FIRMWARE_UPDATE = "check_firmware_update"
    @JvmStatic
    val PRODUCT_INSTRUCTION = "product_instruction"
    @JvmStatic
    val RECOMMEND_PRODUCTS = "recommend_products"
    @JvmStatic
    val SUB_DEVICE_MIGRATE = "sub_device_migrate"
    @JvmStatic
    val THIRD_PARTY_CONTROL = "third-party_control"

    private fun getCache(key: String): String {
        return PreferencesGlobalUtil.getString(key)
    }

    /**
     * 该开关为缓存开关，默认为开启。
     */
    val cacheEnable: Boolean
        get() {
            // The service is looked up on each read of the switch, so a changed config value
            // applies to the next call.
            val tangramApiService = MicroContext.getServiceManager()
                .findServiceByInterface(
                    TangramApiService::class.java.name
                ) as TangramApiService
            return tangramApiService.path("oem:config")
                .valueBoolean("devicedetail_cache_enable", true)
        }

    fun setCache(key: String, value: String?) {
        PreferencesGlobalUtil.set(key, value)
    }

    fun DeviceBean.setCache(cellType: String, value: Any) {
        var value = value
        if (!cacheEnable) return
        // An empty string is stored as is, while any other value, including a non-empty string, is
        // JSON-encoded, so "abc" is stored with its quotes.
        if (value is String && value.isEmpty()) {
            value = ""
        } else {
            value = JSON.toJSONString(value)
        }

        // Key example: productId "p1" with cell "device_from" gives the key "p1device_from".
        CacheUtil.setCache(this.productId + cellType, value.toString())
    }


    fun DeviceBean.getCache(cellType: String): String {
        return CacheUtil.getCache(productId + cellType)
    }

    fun GroupBean.setCache(cellType: String, value: Any) {
        // Unlike the device variant, this writes even when the switch is off, and it always
        // JSON-encodes the value.
        CacheUtil.setCache(this.productId + cellType, JSON.toJSONString(value))
    }

    fun GroupBean.getCache(cellType: String): String {
        // When the switch is off, this returns an empty string without reading preferences.
        return if (cacheEnable) CacheUtil.getCache(this.productId + cellType) else ""
    }

    /** The cells' call form: the device (or group) first, then the cell's cache name. */
    @JvmName("setDeviceCache")
    fun setCache(devBean: DeviceBean, cacheName: String, bean: Any) = devBean.setCache(cacheName, bean)

    @JvmName("getDeviceCache")
    fun getCache(devBean: DeviceBean, cacheName: String): String = devBean.getCache(cacheName)

    @JvmName("setGroupCache")
    fun setCache(groupBean: GroupBean, cacheName: String, bean: Any) = groupBean.setCache(cacheName, bean)

    @JvmName("getGroupCache")
    fun getCache(groupBean: GroupBean, cacheName: String): String = groupBean.getCache(cacheName)

}
