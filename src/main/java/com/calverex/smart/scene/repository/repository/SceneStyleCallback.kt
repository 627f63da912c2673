/*
 * Bridges the scene-style callback to a coroutine. Success resumes fetchSceneStyle with the
 * possibly null SceneStyle. An error passes only the message and the continuation to
 * ScanHelperUtils.resumeWithFailure and drops the error code.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.edit.SceneStyle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SceneStyleCallback(private val continuation: Continuation<SceneStyle?>): IResultCallback<SceneStyle> {

    override fun onSuccess(sceneStyle: SceneStyle?) {
        continuation.resume(sceneStyle)
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }
}
