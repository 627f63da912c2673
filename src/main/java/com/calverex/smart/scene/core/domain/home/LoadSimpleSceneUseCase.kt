/*
 * Fetches a NormalScene through SceneRepository.getSimpleScene, keyed by a Long and a String, and
 * passes the injected IO dispatcher to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSimpleSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<Pair<Long, String>, NormalScene?>(dispatcher) {

    /**
     * Unpacks the pair in order, first value then second, and returns a null from the repository
     * unchanged to the caller.
     */
    override suspend fun execute(pair: Pair<Long, String>): NormalScene? {
        return sceneRepository.getSimpleScene(pair.first, pair.second)
    }
}
