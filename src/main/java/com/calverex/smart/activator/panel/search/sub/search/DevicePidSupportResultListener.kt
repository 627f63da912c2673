/*
 * Adapts a network business result listener to a result callback that expects a list of device
 * support beans. A failure passes the response's error code and message on, and a success passes
 * the received list on unchanged.
 */
package com.calverex.smart.activator.panel.search.sub.search

import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback

import java.util.ArrayList

class DevicePidSupportResultListener(val callback: IThingResultCallback<ArrayList<DeviceSupportBean>>):
    Business.ResultListener<ArrayList<DeviceSupportBean>> {

    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<DeviceSupportBean>?,
        apiName: String?
    ) {
        // Safe calls are used, so both error fields are passed as null when no response object
        // arrives.
        callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(
        bizResponse: BusinessResponse?,
        bizResult: ArrayList<DeviceSupportBean>?,
        apiName: String?
    ) {
        callback.onSuccess(bizResult)
    }

}
