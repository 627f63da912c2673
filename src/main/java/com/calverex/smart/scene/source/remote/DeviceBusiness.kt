/*
 * Builds the light library rule function-list request at version 1.0 and passes the result to the
 * caller's listener. The request requires a session and posts bizId, bizType and libTypes. The
 * base class then parses the response as a list of LightAdvancedAbilityFunctionBean.
 */
package com.calverex.smart.scene.source.remote

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.scene.source.bean.LightAdvancedAbilityFunctionBean

class DeviceBusiness : Business() {
    companion object LightAtopAPI {
        private const val LIGHT_LIB_RULE_FUNC_LIST = "m.light.library.rule.function.list"
    }

    fun getLightAdvancedAbilityFunction(
        bizId: String,
        bizType: Int,
        libTypes: String,
        listener: ResultListener<ArrayList<LightAdvancedAbilityFunctionBean>>?
    ) {
        val apiParams: ThingApiParams = ApiParams(LIGHT_LIB_RULE_FUNC_LIST, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("bizId", bizId)
        apiParams.putPostData("bizType", bizType)
        apiParams.putPostData("libTypes", libTypes)
        // The class token tells asyncArrayList which element type to build from the response
        // array.
        asyncArrayList(apiParams, LightAdvancedAbilityFunctionBean::class.java, listener)
    }
}
