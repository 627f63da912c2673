/*
 * Sends the vas key-points request on a Business bound to the shared common-business looper,
 * passing group, business and vas code parameters, and delivers the parsed DpCapabilityEx to the
 * caller's listener.
 */
package com.calverex.smart.dp.extended.business

import android.os.Handler
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.dp.extended.bean.DpCapabilityEx

internal class DpBusiness: Business(Handler(ThreadEnv.getShareLooper("common-business"))) {

    /**
     * Get DP capability
     * @param gid  group id
     */
    fun getDpConfig(gid: Long, bizId: String, bizType: String, vasCodes: String, listener: Business.ResultListener<DpCapabilityEx>) {
        ApiParams("m.life.device.vas.keypoints.get", "1.0").run {
            putPostData("bizId", bizId)
            putPostData("bizType", bizType)
            putPostData("vasCodes", vasCodes)
            putPostData("gid", gid)
            // The gid goes out both as post data and through setGid.
            setGid(gid)
            asyncRequest(this, DpCapabilityEx::class.java, listener)
        }
    }
}
