/*
 * Resumes the suspended count-limit query with the CountLimit the service returns, and
 * getCountLimit hands it back unchanged, null included.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.ext.CountLimit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetCountLimitCallback(private val continuation: Continuation<CountLimit?>) :
    IResultCallback<CountLimit?> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    override fun onSuccess(result: CountLimit?) {
        continuation.resume(result)
    }
}
