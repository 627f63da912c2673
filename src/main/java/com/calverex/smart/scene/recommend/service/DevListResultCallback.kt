/*
 * Forwards a device-list recommendation result to the optional callback and, when the result is
 * non-null and not empty, saves it as JSON for requestRecommendSceneWithDevList to return on its
 * next call.
 */
package com.calverex.smart.scene.recommend.service

import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.business.interfaces.IRecommendWithDevicesV1Result
import com.calverex.smart.scene.business.util.SharePreferenceUtil
import com.calverex.smart.scene.model.recommend.DeviceRecommendScene

class DevListResultCallback(
    private val callback: IRecommendWithDevicesV1Result?
) : IResultCallback<DeviceRecommendScene> {
    override fun onSuccess(t: DeviceRecommendScene?) {
        // The callback hears first, so a null or empty result still reaches the caller but leaves
        // the saved JSON unchanged.
        callback?.onSuccess(t)
        t?.run {
            if (isNotEmpty()) {
                SharePreferenceUtil.putDeviceRecommendSceneV1(JSON.toJSONString(this))
            }
        }
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        callback?.onError(errorCode, errorMessage)
    }

}
