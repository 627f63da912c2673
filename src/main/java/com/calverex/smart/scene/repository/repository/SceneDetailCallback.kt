/*
 * Turns the callback for a scene-detail request into a coroutine result: on success the scene is
 * flagged with isFullData before the Continuation resumes, and on error the message goes to
 * ScanHelperUtils.resumeWithFailure.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 场景详情回调处理
 *
 */
internal class SceneDetailCallback(private val continuation: Continuation<NormalScene?>) :
    IResultCallback<NormalScene?> {
    /**
     * 失败时，交由 ScanHelperUtils 处理错误信息
     *
     * @param errorCode errorCode
     * @param errorMessage errorMessage
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        ScanHelperUtils.resumeWithFailure(errorMessage, continuation)
    }

    /**
     * 成功时，把场景标记为完整数据并返回
     *
     * @param result 智能场景
     */
    override fun onSuccess(result: NormalScene?) {
        result?.let {
            // Only a non-null scene is marked. A null result skips this step and still resumes the
            // continuation with null.
            it.isFullData = true
        }
        continuation.resume(result)
    }
}
