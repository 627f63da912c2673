/*
 * Loads one scene's detail through the repository's getSceneDetailFromNet. It takes the same
 * parameter type as the data-only variant, and the injected IO dispatcher goes to the UseCase
 * base.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSceneDetailFromNetUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<LoadSceneDetailFromNetParam, NormalScene?>(dispatcher) {
    override suspend fun execute(param: LoadSceneDetailFromNetParam): NormalScene? {
        // Nullable result passes straight through; only the repository method differs from the
        // data-only use case.
        return sceneRepository.getSceneDetailFromNet(param.relationId, param.sceneId)
    }
}
