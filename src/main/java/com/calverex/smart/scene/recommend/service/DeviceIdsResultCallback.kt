/*
 * Forwards a device-ID recommendation list to the optional callback and, when the list is non-null
 * and not empty, saves it as JSON, which requestRecommendSceneWithDeviceIds returns on later
 * calls.
 */
package com.calverex.smart.scene.recommend.service

import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesResult
import com.calverex.smart.scene.business.util.SharePreferenceUtil
import com.calverex.smart.scene.model.recommend.RecommendPlainScene

class DeviceIdsResultCallback(
    private val callback: IRecommendWithDevicesResult?
) : IResultCallback<ArrayList<RecommendPlainScene>> {
    override fun onSuccess(t: java.util.ArrayList<RecommendPlainScene>?) {
        callback?.apply {
            onSuccess(t)
        }
        // An empty or null list is passed on to the caller but never overwrites the earlier saved
        // list.
        t?.run {
            if (isNotEmpty()) {
                SharePreferenceUtil.putDeviceRecommendScene(JSON.toJSONString(this))
            }
        }
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        callback?.onError(errorCode, errorMessage)
    }
}
