/*
 * Asks the repository to refresh the simple scenes for one relation, filtered by scene type and
 * page. The injected IO dispatcher is handed to the UseCase base class. Nothing is returned, so
 * callers see the results only through the repository.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.PageNormalSceneReqParams
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 刷新普通场景列表 - 服务 - HOME (按条件)
 */
class RefreshNormalListByTypeUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<PageNormalSceneReqParams, Unit>(dispatcher) {
    override suspend fun execute(params: PageNormalSceneReqParams) {
        // Logs the thread that execute runs on.
        L.i("RefreshNormalListByTypeUseCase","currentThread: ${Thread.currentThread()}")
        // Passes relationId, sceneType, page and pageSize in that positional order.
        sceneRepository.refreshSimpleScenesByType(
            params.relationId,
            params.sceneType,
            params.page,
            params.pageSize
        )
    }
}
