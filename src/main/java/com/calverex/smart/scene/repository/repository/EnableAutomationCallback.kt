/*
 * Resumes a suspended enable call with true on any success, so only the error path stops
 * switchAutomation from writing to the database.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class EnableAutomationCallback(private val continuation: Continuation<Boolean>) :
    IResultCallback<Boolean> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    override fun onSuccess(result: Boolean) {
        // The reported value has no effect here; false from the service still resumes with true.
        continuation.resume(true)
    }
}
