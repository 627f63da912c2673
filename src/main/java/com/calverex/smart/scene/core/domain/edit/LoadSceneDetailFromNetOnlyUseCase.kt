/*
 * Loads one scene's detail by forwarding the relation id and scene id to the repository's
 * getSceneDetailDataOnly. The injected IO dispatcher is handed to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSceneDetailFromNetOnlyUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<LoadSceneDetailFromNetParam, NormalScene?>(dispatcher) {
    override suspend fun execute(param: LoadSceneDetailFromNetParam): NormalScene? {
        // A null result is returned as is, with no assertion, so callers must handle a missing
        // scene.
        return sceneRepository.getSceneDetailDataOnly(param.relationId, param.sceneId)
    }
}
