/*
 * Adapts the SDK callback for the security support flag to a coroutine continuation.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SupportSecurityCallback(
    private val cont: Continuation<Boolean>,
) : IResultCallback<Boolean> {
    override fun onError(code: String?, error: String?) {
        ScanHelperUtils.resumeWithFailure(error, cont)
    }

    override fun onSuccess(result: Boolean?) {
        // A null SDK answer is read as false, so the suspended caller always gets a plain Boolean.
        cont.resume(result ?: false)
    }
}
