/*
 * Turns the callback for the list of all scene members into a coroutine result. A Continuation of
 * a non-null List<NormalScene> is resumed with the list on success, and handed to
 * ScanHelperUtils.resumeWithFailure on error.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 场景所有成员回调处理
 *
 */
internal class SceneAllMemberCacheCallback(private val continuation: Continuation<List<NormalScene>>) :
    IResultCallback<List<NormalScene>?> {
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
     * 成功时，返回成员数据（为空时返回空列表）
     *
     * @param result 成员数据
     */
    override fun onSuccess(result: List<NormalScene>?) {
        // The continuation's type is non-null, so a null result becomes an empty list rather than
        // null.
        continuation.resume(result ?: emptyList())
    }
}
