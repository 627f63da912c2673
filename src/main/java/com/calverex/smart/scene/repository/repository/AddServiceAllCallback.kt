/*
 * Adapts the scene SDK's result callback for the full list of addable services to a suspended
 * coroutine. It resumes the coroutine with an error or with a non-null list.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.action.ServiceInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AddServiceAllCallback(
    private val cont: Continuation<List<ServiceInfo>>,
) : IResultCallback<List<ServiceInfo>> {
    override fun onError(code: String?, error: String?) {
        // Only the error text reaches ScanHelperUtils.resumeWithFailure, together with the
        // continuation. The SDK code is not passed on.
        ScanHelperUtils.resumeWithFailure(error, cont)
    }

    override fun onSuccess(result: List<ServiceInfo>?) {
        // A null SDK result becomes an empty list, as the continuation type allows no null.
        cont.resume(result ?: emptyList())
    }
}
