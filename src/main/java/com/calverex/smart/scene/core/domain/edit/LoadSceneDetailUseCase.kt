/*
 * Loads a scene's detail through getSceneDetail, passing the isForce flag along, and promises
 * callers a non-null scene.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSceneDetailUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher dispatcher: CoroutineDispatcher
) : UseCase<LoadSceneDetailParam, NormalScene>(dispatcher) {
    override suspend fun execute(param: LoadSceneDetailParam): NormalScene {
        // The !! throws NullPointerException when the repository yields null, which keeps the
        // declared result non-null; the UseCase base decides how that failure surfaces.
        return sceneRepository.getSceneDetail(param.relationId, param.sceneId, param.isForce)!!
    }
}
