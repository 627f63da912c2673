/*
 * Receives the full scene list for a relationId, splits it into manual and automation scenes by
 * ruleGenre, and writes each group to CacheLoaderUtil under its own type. It then resumes the
 * coroutine with Result.Success of the whole list. Errors go to ScanHelperUtils.resumeWithFailure
 * instead, and nothing is cached.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.util.CacheLoaderUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 场景列表回调处理
 *
 */
internal class SimpleSceneAllCallback(
    private val relationId: Long?,
    private val continuation: Continuation<Result<List<NormalScene>>>
) : IResultCallback<List<NormalScene>?> {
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
     * 成功时，按手动/自动类型分别缓存场景数据，并返回全部结果
     *
     * @param result 从云端获取到的全量智能场景数据
     */
    override fun onSuccess(result: List<NormalScene>?) {
        // When result is null, this is null, and so is automationList below.
        val manualList = result?.filter { it.ruleGenre == SceneType.SCENE_TYPE_MANUAL.type }
        val automationList = result?.toMutableList()?.apply {
            // 移除手动场景后剩余的即为自动化场景；移除失败时改为按类型筛选
            if (manualList.isNullOrEmpty() || removeAll(manualList)) {
                return@apply
            }
            clear()
            addAll(result.orEmpty().filter { it.ruleGenre == SceneType.SCENE_TYPE_AUTOMATION.type })
        }
        L.d(
            "DefaultScenePedestalRepository",
            "getRemoteSimpleSceneAll success, manualList size: ${manualList?.size}, automationList size: ${automationList?.size}"
        )
        // Both writes run even for null lists, so a null result reaches the cache as null for both
        // types.
        CacheLoaderUtil.cacheSceneJsonByType(relationId, SceneType.SCENE_TYPE_MANUAL.type, manualList)
        CacheLoaderUtil.cacheSceneJsonByType(relationId, SceneType.SCENE_TYPE_AUTOMATION.type, automationList)
        L.i("DefaultScenePedestalRepository", "getRemoteSimpleSceneAll, result cached succeed.")
        // The caller gets every scene from the cloud, not just the cached groups, and gets an
        // empty list when result is null.
        continuation.resume(Result.Success(result ?: emptyList()))
    }
}
