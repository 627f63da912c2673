/*
 * Saves a recommended scene by forwarding the relation id, the recommend id and the optional
 * edited scene to the scene repository, and returns its Boolean result unchanged.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SaveRecommendUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<SaveRecommendParams, Boolean>(dispatcher) {

    /**
     * A null editScene is passed on to the repository as it is, with no check here.
     */
    override suspend fun execute(params: SaveRecommendParams): Boolean {
        return sceneRepository.saveRecommendScene(
            params.relationId,
            params.recommendId,
            params.editScene,
        )
    }

}
