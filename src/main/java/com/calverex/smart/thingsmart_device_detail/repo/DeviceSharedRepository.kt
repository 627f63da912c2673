/*
 * Turns the callback-based share service into suspend functions. Each method suspends, hands the
 * service an IResultCallback, and resumes the coroutine from onSuccess with the result, which may
 * be null. On error it resumes through ScanHelperUtils with the error message instead. The
 * repository owns one service instance for its lifetime, and onDestroy passes teardown on to it.
 */
package com.calverex.smart.thingsmart_device_detail.repo

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.device.detail.bean.ShareInfoBean
import com.calverex.smart.thingsmart_device_detail.api.DeviceSharedService
import com.calverex.smart.thingsmart_device_detail.api.IDeviceSharedService
import com.calverex.smart.thingsmart_device_detail.api.IResultCallback
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceSharedRepository
import kotlin.coroutines.suspendCoroutine

class DeviceSharedRepository : IDeviceSharedRepository {
    private val service: IDeviceSharedService = DeviceSharedService()

    override suspend fun getShareDevFromInfo(devId: String): ShareInfoBean? {
        // suspendCoroutine is not cancellable, so the caller waits until the service calls back; a
        // second callback would throw, because a plain continuation may be resumed only once.
        return suspendCoroutine<ShareInfoBean?> {
            val callback = object : IResultCallback<ShareInfoBean> {
                // Only errorMessage is forwarded here; errorCode does not reach the caller.
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithFailure(errorMessage, it)
                }

                override fun onSuccess(result: ShareInfoBean?) {
                    it.resumeWith(Result.success(result))
                }
            }
            service.getShareDevFromInfo(devId, callback)
        }
    }

    override suspend fun getShareGroupFromInfo(groupId: Long): ShareInfoBean? {
        return suspendCoroutine<ShareInfoBean?> {
            val callback = object : IResultCallback<ShareInfoBean> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithFailure(errorMessage, it)
                }

                override fun onSuccess(result: ShareInfoBean?) {
                    it.resumeWith(Result.success(result))
                }
            }
            service.getShareGroupFromInfo(groupId, callback)
        }
    }

    override suspend fun removeShareGroup(groupId: Long): Boolean? {
        return suspendCoroutine<Boolean?> {
            val callback = object : IResultCallback<Boolean> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithFailure(errorMessage, it)
                }

                // The Boolean passes through unchanged, so a null from the service reaches the
                // caller as null, not false.
                override fun onSuccess(result: Boolean?) {
                    it.resumeWith(Result.success(result))
                }
            }
            service.removeShareGroup(groupId, callback)
        }
    }

    override fun onDestroy() {
        this.service.onDestroy()
    }
}
