/*
 * Resumes a suspended timed enable with the service's Boolean wrapped in Result.Success, so
 * enableAutomationWithTime returns a Result rather than a bare Boolean.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class EnableAutomationWithTimeCallback(private val continuation: Continuation<Result<Boolean>>) :
    IResultCallback<Boolean> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        // No Result.Error is built here. The message and the continuation go to
        // ScanHelperUtils.resumeWithFailure.
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    override fun onSuccess(result: Boolean) {
        continuation.resume(Result.Success(result))
    }
}
