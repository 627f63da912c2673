/*
 * Turns the callback from a scene-save request into a coroutine result: the wrapped Continuation
 * gets the saved NormalScene on success, while on error only errorMessage goes, with the
 * Continuation, to ScanHelperUtils.resumeWithFailure.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 场景保存时，回调处理
 *
 * @property continuation Continuation<NormalScene?>
 */
internal class SaveSceneCallback(private val continuation: Continuation<NormalScene?>) :
    IResultCallback<NormalScene?> {
    /**
     * 失败时，交由 ScanHelperUtils 处理错误信息
     *
     * @param errorCode errorCode
     * @param errorMessage errorMessage
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        // errorCode is not forwarded, so the code is not passed on to the caller from here.
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    /**
     * 返回已保存的智能场景
     *
     * @param result NormalScene?
     */
    override fun onSuccess(result: NormalScene?) {
        // The saved scene is returned as received, including null.
        continuation.resume(result)
    }
}
