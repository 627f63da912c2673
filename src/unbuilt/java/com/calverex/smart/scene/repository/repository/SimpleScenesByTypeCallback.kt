/*
 * Receives one page of scenes of a given sceneType and resumes the coroutine with its datas as
 * Result.Success. It writes that page to the per-type cache only when the page is known to hold
 * the complete set. Errors go to ScanHelperUtils.resumeWithFailure without touching the cache.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.FusionPageNormalScenes
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.util.CacheLoaderUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 场景回调处理
 *
 */
internal class SimpleScenesByTypeCallback(
    private val sceneType: Int,
    private val pageSize: Int?,
    private val page: Int?,
    private val relationId: Long?,
    private val continuation: Continuation<Result<List<NormalScene>>>
) : IResultCallback<FusionPageNormalScenes?> {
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
     * 成功时，若为第一页且已包含全部数据则写入缓存，并返回场景列表
     *
     * @param result 从云端获取到的 NormalSceneList
     */
    override fun onSuccess(result: FusionPageNormalScenes?) {
        L.d("DefaultScenePedestalRepository", "getRemoteSimpleScenesByType: $sceneType, totalCount: ${result?.totalCount}")
        // Elvis binds tighter than >=, so totalCount defaults to 0 when result or totalCount is
        // null. Example: pageSize 20, page 0, totalCount 15 caches the page, but totalCount 25 or
        // page 1 does not. A null result with a non-negative pageSize on page 0 caches null datas.
        if (pageSize != null && page != null && page == 0 && (pageSize.toLong() >= result?.totalCount ?: 0L)) {
            CacheLoaderUtil.cacheSceneJsonByType(relationId, sceneType, result?.datas)
            L.i("DefaultScenePedestalRepository", "getRemoteSimpleScenesByType, sceneType: $sceneType result cached succeed.")
        }
        // Returns the page's datas whether or not it was cached, or an empty list when there are
        // none.
        continuation.resume(Result.Success(result?.datas ?: emptyList()))
    }
}
