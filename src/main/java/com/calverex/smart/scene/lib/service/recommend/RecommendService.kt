package com.calverex.smart.scene.lib.service.recommend

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene
import com.calverex.smart.scene.model.recommend.RecommendPlainScene

/** Asks the cloud for the scenes it recommends for a home's devices. */
object RecommendService : Business() {
    private const val API_RECOMMEND_BY_DEVICE_IDS = "thing.m.linkage.recommend.device.ids"
    private const val API_RECOMMEND_BY_DEVICE_LIST = "thing.m.linkage.recommend.device.list"

    /** The recommendations for the devices (ids joined by commas), at most size of them. */
    fun requestRecommendSceneWithDeviceIds(
        relationId: Long,
        devIds: String,
        size: Int,
        callback: IResultCallback<ArrayList<RecommendPlainScene>>
    ) {
        val params = ThingApiParams(API_RECOMMEND_BY_DEVICE_IDS, "1.0").apply {
            setSessionRequire(true)
            setGid(relationId)
            putPostData("gid", relationId)
            putPostData("devIds", devIds)
            putPostData("size", size)
        }
        asyncArrayList(params, RecommendPlainScene::class.java, object : ResultListener<ArrayList<RecommendPlainScene>> {
            override fun onFailure(response: BusinessResponse, result: ArrayList<RecommendPlainScene>?, apiName: String?) =
                callback.onError(response.errorCode, response.errorMsg)

            override fun onSuccess(response: BusinessResponse, result: ArrayList<RecommendPlainScene>?, apiName: String?) =
                callback.onSuccess(result)
        })
    }

    /** The recommendations for each of the devices (ids joined by commas), by device id. */
    fun requestRecommendSceneWithDevList(
        relationId: Long,
        devIds: String,
        source: String?,
        callback: IResultCallback<DeviceRecommendScene>
    ) {
        val params = ThingApiParams(API_RECOMMEND_BY_DEVICE_LIST, "1.0").apply {
            setSessionRequire(true)
            setGid(relationId)
            putPostData("gid", relationId)
            putPostData("devIds", devIds)
            if (source != null) putPostData("source", source)
        }
        asyncRequest(params, object : ResultListener<JSONObject> {
            override fun onFailure(response: BusinessResponse, result: JSONObject?, apiName: String?) =
                callback.onError(response.errorCode, response.errorMsg)

            override fun onSuccess(response: BusinessResponse, result: JSONObject?, apiName: String?) =
                callback.onSuccess(result?.let {
                    DeviceRecommendScene(JSON.parseObject(it.toJSONString(),
                        object : TypeReference<LinkedHashMap<String, List<DeviceRecommendScene.RecommendSceneData>>>() {}))
                })
        })
    }
}
