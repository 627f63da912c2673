/*
 * Saves the edited scene through SceneRepository.saveEditScene and returns the scene the
 * repository gives back.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SaveEditSceneUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Triple<Boolean?, Long, NormalScene>, NormalScene>(dispatcher) {

    override suspend fun execute(param: Triple<Boolean?, Long, NormalScene>): NormalScene {
        // The Triple is read in order as isCreate, relationId and scene; the three element types
        // are distinct, so a misordered Triple fails to type-check.
        val (isCreate, relationId, normalScene) = param
        // The !! throws when saveEditScene returns null, so a missing saved scene surfaces as an
        // exception instead of a null result.
        return sceneRepository.saveEditScene(isCreate, relationId, normalScene)!!
    }
}
