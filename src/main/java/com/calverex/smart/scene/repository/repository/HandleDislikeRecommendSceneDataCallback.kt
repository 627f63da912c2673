/*
 * Resumes a suspended "remove" recommendation call with true on any success, so a null or false
 * result from the service still counts as success.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HandleDislikeRecommendSceneDataCallback(private val continuation: Continuation<Boolean>) :
    IResultCallback<Boolean?> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    override fun onSuccess(result: Boolean?) {
        continuation.resume(true)
    }
}
