/*
 * Wraps the callback-based DeviceBusiness request in a suspend function for DeviceDataSource. Each
 * call suspends on a cancellable coroutine and starts the request with a listener. It resumes with
 * the returned list on success, or with an exception on failure. All calls share one
 * DeviceBusiness instance.
 */
package com.calverex.smart.scene.source.remote

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.scene.source.DeviceDataSource
import com.calverex.smart.scene.source.bean.LightAdvancedAbilityFunctionBean
import javax.inject.Singleton
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class DeviceRemoteDataSource : DeviceDataSource {
    private val deviceBusiness = DeviceBusiness()

    @ExperimentalCoroutinesApi
    override suspend fun getLightAdvancedAbilityFunction(
        bizId: String,
        bizType: Int,
        libTypes: String
    ): List<LightAdvancedAbilityFunctionBean>? =
        suspendCancellableCoroutine { continuation ->
            deviceBusiness.getLightAdvancedAbilityFunction(bizId = bizId, bizType = bizType, libTypes = libTypes, object : Business.ResultListener<ArrayList<LightAdvancedAbilityFunctionBean>> {
                override fun onFailure(businessResponse: BusinessResponse?, list: ArrayList<LightAdvancedAbilityFunctionBean>?, errorMsg: String?) {
                    // The exception text uses the response's error code and message. If the
                    // response is null, both appear as the text "null".
                    continuation.resumeWithException(Exception("getLightAdvancedAbilityFunction onFailure, errorCode: ${businessResponse?.errorCode}, errorMsg: ${businessResponse?.errorMsg}"))
                }

                override fun onSuccess(businessResponse: BusinessResponse?, list: ArrayList<LightAdvancedAbilityFunctionBean>?, message: String?) {
                    // The list may be null, which matches the nullable return type. No
                    // onCancellation action is passed.
                    continuation.resume(list, null)
                }

            })
            continuation.invokeOnCancellation { }
        }
}
