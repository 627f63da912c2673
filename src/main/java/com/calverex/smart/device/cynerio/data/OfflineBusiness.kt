/*
 * Asks the server for the client configuration that holds the offline warning text. The request is
 * asynchronous and needs a session, and the result, typed as OffLineWarnText, goes to the caller's
 * listener.
 */
package com.calverex.smart.device.cynerio.data

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.device.cynerio.usecase.api.mode.bean.OffLineWarnText
import javax.inject.Inject

class OfflineBusiness @Inject constructor() : Business() {

    fun getOffLineWarnText(listener: Business.ResultListener<OffLineWarnText>) {
        val api = "thing.m.client.conf.get"
        val apiVersion = "1.0"
        val apiParams: ThingApiParams = ApiParams(api, apiVersion)
        // Marks the call as requiring a logged-in session.
        apiParams.setSessionRequire(true)
        asyncRequest(apiParams, OffLineWarnText::class.java, listener)
    }

}
