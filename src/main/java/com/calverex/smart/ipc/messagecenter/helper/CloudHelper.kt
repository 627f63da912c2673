/*
 * Sends the user either to the device's cloud storage screen or to a purchase web page.
 * gotoCloudRouter chooses by the status in a CloudStatusBean. buyCloudStorage asks the camera
 * cloud SDK for a purchase URL and opens it through UrlRouter.
 */
package com.calverex.smart.ipc.messagecenter.helper

import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.base.utils.UrlRouterUtils
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.commonbiz.relation.api.IRelationService
import com.calverex.smart.home.sdk.callback.IThingResultCallback

class CloudHelper {

    fun buyCloudStorage(deviceId: String?) {
        // The relation service supplies currentGid for the URL request; if the lookup returns
        // null, nothing is requested and the call ends without any navigation.
        val relationService: IRelationService? = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsRelationService>(
                AbsRelationService::class.java.name
            )
        if (relationService != null) {
            ThingIPCSdk.getCloud()?.createCloudCamera()
                ?.getCloudStorageUrl(relationService.currentGid, deviceId, object :
                    IThingResultCallback<String?> {
                    override fun onSuccess(url: String?) {
                        // The fetched URL is passed under the key Uri, with bizOwner set to ipc,
                        // and UrlRouter opens it with the thingweb target.
                        val data = Bundle()
                        data.putString("bizOwner", "ipc")
                        data.putString("Uri", url)
                        val urlBuilder =
                            UrlRouter.makeBuilder(AppUtils.getContext(), "thingweb",
                                data
                            )
                        UrlRouter.execute(urlBuilder)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                    }
                })
        }
    }

    fun gotoCloudRouter(
        context: Context,
        devId: String?,
        bean: CloudStatusBean?,
        startTime: Int
    ) {
        // Only status 10010 opens the cloud storage activity at startTime; any other status, and a
        // null bean, goes to the purchase flow.
        when (bean?.status) {
            10010 -> {
                UrlRouterUtils.gotoCameraCloudStorageActivity(
                    context,
                    devId,
                    startTime, true
                )
            }
            else -> {
               buyCloudStorage(devId)
            }
        }
    }
}
