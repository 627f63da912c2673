/*
 * Asks the repository to refresh every simple scene for a relation ID. The injected IO dispatcher
 * is handed to the UseCase base class.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 刷新普通场景列表 - 服务 - HOME
 */
class RefreshNormalListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Long, Unit>(dispatcher) {
    override suspend fun execute(relationId: Long) {
        // The input is a bare Long, and the result reaches callers only through the repository.
        sceneRepository.refreshSimpleSceneAll(relationId)
    }
}
