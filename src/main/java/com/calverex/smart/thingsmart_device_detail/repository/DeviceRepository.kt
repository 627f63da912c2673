package com.calverex.smart.thingsmart_device_detail.repository

import android.content.Context
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.panel.newota.utils.OTACheckUtils
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The device detail page's device requests, through the cloud. */
class DeviceRepository : Business(), IDeviceRepository {

    override suspend fun checkOtaUpdateStatus(context: Context, devId: String): OTACheckStatusEnum? =
        suspendCancellableCoroutine { continuation ->
            val api = ApiParams("thing.m.device.upgrade.info", "1.2", true)
            api.putPostData("devId", devId)
            asyncArrayList(api, UpgradeInfoBean::class.java, object : Business.ResultListener<ArrayList<UpgradeInfoBean>> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<UpgradeInfoBean>?, apiName: String?) {
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<UpgradeInfoBean>?, apiName: String?) {
                    if (continuation.isActive) continuation.resume(OTACheckUtils.getOTACheck(bizResult))
                }
            })
        }
}

/** The device detail page's sharing requests, through the cloud. */
class DeviceSharedRepository : Business(), IDeviceSharedRepository
