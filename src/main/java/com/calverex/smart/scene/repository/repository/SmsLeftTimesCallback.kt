/*
 * Adapts the SDK callback for remaining SMS service times to a coroutine continuation. The
 * nullable result reaches the caller as it is.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.action.ServiceLeftTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SmsLeftTimesCallback(
    private val cont: Continuation<ServiceLeftTime?>
) : IResultCallback<ServiceLeftTime?> {
    override fun onError(code: String?, error: String?) {
        ScanHelperUtils.resumeWithFailure(error, cont)
    }

    override fun onSuccess(result: ServiceLeftTime?) {
        // Only one of onError or onSuccess may run, and only once, because resuming twice throws
        // IllegalStateException.
        cont.resume(result)
    }

}
