/*
 * Resumes a suspended batch delete with the service's Boolean, treating a null success value as
 * false.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeleteBatchSceneDataCallback(private val continuation: Continuation<Boolean>) :
    IResultCallback<Boolean?> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    override fun onSuccess(result: Boolean?) {
        // For example, onSuccess(null) resumes with false, and deleteBatchScene then emits an
        // error.
        continuation.resume(result ?: false)
    }
}
