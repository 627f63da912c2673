package com.calverex.smart.thingsmart_device_detail.api

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.detail.bean.ShareInfoBean

/** The sharing calls through the device business's detail manager, which it lets go on onDestroy. */
class DeviceSharedService : IDeviceSharedService {
    private val manager = DeviceBusinessDataManager.getInstance().deviceDetailManager

    private fun <T> listener(callback: IResultCallback<T>) = object : Business.ResultListener<T> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
            callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
            callback.onSuccess(bizResult)
        }
    }

    override fun getShareDevFromInfo(devId: String, callback: IResultCallback<ShareInfoBean>) {
        manager.getShareDevSourceInfo(devId, listener(callback))
    }

    override fun getShareGroupFromInfo(groupId: Long, callback: IResultCallback<ShareInfoBean>) {
        manager.getShareGroupSourceInfo(groupId, listener(callback))
    }

    override fun removeShareGroup(groupId: Long, callback: IResultCallback<Boolean>) {
        manager.removeShareGroup(groupId, listener(callback))
    }

    override fun onDestroy() {
        manager.onDestroy()
    }
}
