package com.calverex.smart.camera.base.cover

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean

/**
 * Takes the cloud's latest cover pictures into IPCCoverImageUtil and tells the registered
 * listeners whether new covers came.
 */
internal class CoverImagesListener : Business.ResultListener<ArrayList<SubDeviceCoverBean>> {

    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<SubDeviceCoverBean>?, apiName: String?) {
        IPCCoverImageUtil.coverListener.forEach { it.onResult(false) }
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<SubDeviceCoverBean>?, apiName: String?) {
        IPCCoverImageUtil.deviceCovers.clear()
        if (bizResult != null) {
            IPCCoverImageUtil.deviceCovers.addAll(bizResult)
        }
        IPCCoverImageUtil.coverListener.forEach { it.onResult(true) }
    }
}
