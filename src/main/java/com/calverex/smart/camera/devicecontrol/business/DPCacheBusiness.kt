/*
 * Sends device data-point requests through the inherited asynchronous request call. One publishes
 * a dps string for a device and reports a Boolean; the other fetches the device's cached data
 * points as a JSON array. Both put dpCacheType into the post data.
 */
package com.calverex.smart.camera.devicecontrol.business

import com.alibaba.fastjson.JSONArray
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.camera.utils.L
import kotlin.collections.a_2

class DPCacheBusiness : Business() {

    /**
     * Stays 0, since nothing in this class assigns it.
     */
    private var dpCacheType: Int = 0

    companion object {
        const val TAG = "DPCacheBusiness"
    }

    /**
     * dp操作
     */
    fun publishDP(
        devId: String?,
        dps: String?,
        listener: ResultListener<Boolean>,
    ) {
        // Logs and returns without calling the listener, so the caller gets no callback at all for
        // a null or empty devId or dps.
        if (devId.isNullOrEmpty() || dps.isNullOrEmpty()) {
            L.e(TAG, "devId:${devId}, dps:${dps}")
            return
        }
        val params = a_2.g(
            "thing.m.device.dp.publish",
            "2.0", true, "gwId", devId
        )
        params.putPostData("devId", devId)
        params.putPostData("dps", dps)
        a_2.y(params, "reason", "offline_device", 2147483,
            "validity")
        params.putPostData("dpCacheType", dpCacheType)
        asyncRequest(params, Boolean::class.java, listener)
    }

    /**
     * 获得缓存
     */
    fun getDeviceCache(
        devId: String?,
        listener: ResultListener<JSONArray>,
    ) {
        val params = ApiParams("thing.m.device.cache.dp.get", "2.0")
        params.putPostData("devId", devId)
        params.putPostData("dpCacheType", dpCacheType)
        asyncRequest(params, JSONArray::class.java, listener)
    }
}
