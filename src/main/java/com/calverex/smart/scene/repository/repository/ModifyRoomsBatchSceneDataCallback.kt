/*
 * Resumes a suspended batch room change with the service's Boolean, treating a null success value
 * as false.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ModifyRoomsBatchSceneDataCallback(private val continuation: Continuation<Boolean>) :
    IResultCallback<Boolean?> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    override fun onSuccess(result: Boolean?) {
        // A false here makes modifyRoomsBatchScene emit an error and skip the database update.
        continuation.resume(result ?: false)
    }
}
