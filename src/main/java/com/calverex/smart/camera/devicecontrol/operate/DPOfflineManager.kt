/*
 * Keeps an in-memory cache, per device, of data-point values that the server has not yet pushed to
 * the device, keyed by schema code rather than by data-point id. The cache is filled from the
 * server by syncDPValueFromServer and from local publishes by the public updateDevDPCache, and it
 * is read by getCurrentCacheValue and isNotDPSynchronized. Every path goes through
 * getDevDPCacheMap, so nothing is stored or read for a device whose schema lacks the
 * offline_show_set code.
 */
package com.calverex.smart.camera.devicecontrol.operate

import com.alibaba.fastjson.JSONArray
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.camera.devicecontrol.business.DPCacheBusiness
import com.calverex.smart.camera.utils.JsonUtil
import com.calverex.smart.camera.utils.L
import org.json.JSONException

object DPOfflineManager {

    /**
     * Maps devId to a map from schema code to value; a device's inner map is created on first
     * access and dropped on each successful server sync.
     */
    internal val mDevMap = mutableMapOf<String, MutableMap<String, Any>>()

    const val TAG = "DPOfflineManager"
    const val DP_OFFLINE_SHOW_SET = "offline_show_set"

    private fun getSchemaBean(devId: String?, dpId: String): SchemaBean? {
        return ScanHelperUtils.getDeviceBean(devId)
            ?.schemaMap
            ?.values
            ?.firstOrNull {
                it.id == dpId
            }
    }

    fun isSupportDPOffline(devId: String?): Boolean {
        return ScanHelperUtils.getDeviceBean(devId)
            ?.schemaMap
            ?.values
            ?.any {
                it.code == DP_OFFLINE_SHOW_SET
            } ?: false
    }

    /**
     * Parses dps as a JSON object keyed by data-point id and rekeys each value by the matching
     * schema code, dropping ids with no schema entry. For example, a dps whose only key matches no
     * schema id yields null, because an empty result is returned as null.
     */
    private fun getDPCodeMapFromDps(devId: String?, dps: String?): Map<String, Any>? {
        if (dps.isNullOrEmpty()) {
            return null
        }
        val dpIdMap = try {
            JsonUtil.toMap(dps)
        } catch (e: JSONException) {
            L.d(TAG, e.toString())
            null
        }

        val dpCodeMapFromDps = mutableMapOf<String, Any>()
        dpIdMap?.entries?.forEach {
            getSchemaBean(devId, it.key)?.code?.let { code ->
                dpCodeMapFromDps[code] = it.value
            }
        }

        return dpCodeMapFromDps.takeIf { it.isNotEmpty() }
    }

    private fun getDevDPCacheMap(devId: String?): MutableMap<String, Any>? {
        if (devId.isNullOrEmpty()) {
            return null
        }
        if (!isSupportDPOffline(devId)) {
            return null
        }
        return mDevMap[devId] ?: mutableMapOf<String, Any>().also {
            mDevMap[devId] = it
        }
    }

    /**
     * Calls getDevDPCacheMap for every entry, so each put checks offline support again and creates
     * the device's map if it is absent.
     */
    private fun updateDevDPCache(devId: String?, dpMap: Map<String, Any>?) {
        dpMap?.entries?.forEach {
            L.i(TAG, "update cache $it")
            getDevDPCacheMap(devId)?.put(it.key, it.value)
        }
    }

    /**
     * 获取设备dp的值, 返回null表示无设备无服务端缓存
     */
    fun getCurrentCacheValue(devId: String?, dpCode: String?): Any? {
        if (devId.isNullOrEmpty() || dpCode.isNullOrEmpty()) {
            return null
        }
        return getDevDPCacheMap(devId)?.get(dpCode)
    }

    /**
     * dp是否未同步
     */
    fun isNotDPSynchronized(devId: String?, dpCode: String?): Boolean {
        if (devId.isNullOrEmpty() || dpCode.isNullOrEmpty()) {
            return false
        }
        // A stored null and a device without offline support both count as synchronized.
        return getDevDPCacheMap(devId)?.get(dpCode) != null
    }

    fun syncDPValueFromServer(devId: String?) {
        if (devId.isNullOrEmpty()) {
            return
        }
        if (!isSupportDPOffline(devId)) {
            return
        }
        DPCacheBusiness().getDeviceCache(devId, object : Business.ResultListener<JSONArray> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: JSONArray?,
                apiName: String?,
            ) {
                L.i(TAG, "update cache fail: ${bizResponse?.errorCode}:${bizResponse?.errorMsg}")
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: JSONArray?,
                apiName: String?,
            ) {
                L.i(TAG, "update cache success")
                // Clearing first leaves only the server's pending entries, discarding values added
                // by earlier publishes.
                mDevMap.remove(devId)
                bizResult?.indices?.forEach { index ->
                    val jsonObject = bizResult.getJSONObject(index)
                    // Only records whose pushStatus is exactly false are cached; a missing key or
                    // any other value is skipped.
                    if (jsonObject.get("pushStatus") == false) {
                        val dpValueMap = try {
                            getDPCodeMapFromDps(devId, jsonObject.getString("dps"))
                        } catch (e: JSONException) {
                            L.d(TAG, e.toString())
                            null
                        }
                        dpValueMap?.let {
                            updateDevDPCache(devId, it)
                        }
                    }
                }
            }
        })
    }

    fun updateDevDPCache(devId: String?, dps: String?) {
        L.i(TAG, "update cache from publish")
        if (devId.isNullOrEmpty() || dps.isNullOrEmpty()) {
            return
        }
        if (!isSupportDPOffline(devId)) {
            return
        }
        getDPCodeMapFromDps(devId, dps)?.let {
            updateDevDPCache(devId, it)
        }
    }
}
