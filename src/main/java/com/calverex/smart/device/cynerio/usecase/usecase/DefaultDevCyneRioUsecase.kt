/*
 * Turns the callback-based repository into suspend functions. Each function wraps one repository
 * call in suspendCoroutine and resumes with a UsecaseResult from inside the listener. onFailure
 * always resumes with an Error holding an empty Exception, so no response detail is kept.
 * onSuccess with missing data becomes Success(false) or an empty string, not Error. A call stays
 * suspended until the repository invokes a listener exactly once. If no listener fires, for
 * example because the repository has no manager, the call never returns. A second resume would
 * throw IllegalStateException.
 */
package com.calverex.smart.device.cynerio.usecase.usecase

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.offline.bean.IsSupportOffLineBean
import com.calverex.smart.device.offline.bean.OffLineStatusBean
import com.calverex.smart.device.cynerio.usecase.api.mode.UsecaseResult
import com.calverex.smart.device.cynerio.usecase.api.mode.bean.OffLineWarnText
import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository
import com.calverex.smart.device.cynerio.usecase.api.usecase.IDevCyneRioUsecase
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// 默认实现

class DefaultDevCyneRioUsecase @Inject constructor(
    private val repository: ICyneRioRepository

) : IDevCyneRioUsecase {

    /**
     * Resolves to whether the device supports the feature, using the cyneRio flag of the support
     * bean.
     */
    override suspend fun isDeviceSupportCyneRio(devId: String?): UsecaseResult<Boolean> {
        return suspendCoroutine { continuation ->
            repository.getIsSupportOffLine(devId, object : Business.ResultListener<IsSupportOffLineBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bean: IsSupportOffLineBean?,
                    apiName: String?
                ) {
                    continuation.resume(UsecaseResult.Error(Exception()))
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bean: IsSupportOffLineBean?,
                    apiName: String?
                ) {
                    // A response whose success flag is not true, or a null bean, reads as
                    // unsupported (Success(false)) rather than as an error.
                    if (bizResponse?.success == true && bean != null) {
                        continuation.resume(UsecaseResult.Success(bean.cyneRio))
                    } else {
                        continuation.resume(UsecaseResult.Success(false))
                    }
                }
            })
        }
    }

    /**
     * Uploads curState as the enabled flag and resolves to the state the call reports back.
     */
    override suspend fun toggleDeviceCyneRio(devId: String?,curState: Boolean): UsecaseResult<Boolean> {
        return suspendCoroutine { continuation ->
            repository.uploadOffLineWarnStatus(devId,curState,
                object : Business.ResultListener<Boolean> {
                    override fun onFailure(bizResponse: BusinessResponse?, data: Boolean?, errorMsg: String?) {
                        continuation.resume(UsecaseResult.Error(Exception()))
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, data: Boolean, apiName: String?) {
                        // data says whether the upload was accepted. If it was, the requested
                        // state is returned, otherwise its opposite; for example, curState=true
                        // with data=false gives Success(false).
                        if (data){
                            continuation.resume(UsecaseResult.Success(curState))
                        } else {
                            continuation.resume(UsecaseResult.Success(!curState))
                        }
                    }
                })
        }
    }

    /**
     * Resolves to the enabled flag the repository reports for the device.
     */
    override suspend fun getDeviceCyneRioState(devId: String?): UsecaseResult<Boolean> {
        return suspendCoroutine { continuation ->
            repository.getOffLineWarnStatus(devId, object : Business.ResultListener<java.util.ArrayList<OffLineStatusBean>> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    listOffLineStatusBean: java.util.ArrayList<OffLineStatusBean>?,
                    apiName: String?
                ) {
                    continuation.resume(UsecaseResult.Error(Exception()))
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    listOffLineStatusBean: java.util.ArrayList<OffLineStatusBean>?,
                    apiName: String?
                ) {
                    // Only the first bean in the list is read, and any later entries are ignored.
                    listOffLineStatusBean?.let { itBeanList ->
                        itBeanList.getOrNull(0)?.let { itFirst ->
                            continuation.resume(UsecaseResult.Success(itFirst.enabled))
                        } ?:run{
                            // An empty list reads as disabled.
                            continuation.resume(UsecaseResult.Success(false))
                        }
                    } ?:run{
                        // A null list also reads as disabled.
                        continuation.resume(UsecaseResult.Success(false))
                    }
                }
            })
        }
    }

    /**
     * Resolves to the reminder text shown for the offline switch.
     */
    override suspend fun getOffLineWarnText(): UsecaseResult<String> {
        return suspendCoroutine { continuation ->
            repository.getOffLineWarnText(object : Business.ResultListener<OffLineWarnText> {
                override fun onFailure(bizResponse : BusinessResponse?, bean : OffLineWarnText?, apiName : String?) {
                    continuation.resume(UsecaseResult.Error(Exception()))
                }

                override fun onSuccess(bizResponse : BusinessResponse?, bean : OffLineWarnText?, apiName : String?) {
                    // A null bean or a null offlineSwitchRemind becomes an empty string, so this
                    // Success never carries null.
                    continuation.resume(UsecaseResult.Success(bean?.offlineSwitchRemind ?: ""))
                }
            })
        }
    }

}
