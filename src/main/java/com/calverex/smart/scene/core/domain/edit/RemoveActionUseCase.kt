/*
 * Removes one action from the scene being edited by delegating to
 * EditSceneRepository.removeAction. The IO dispatcher goes to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RemoveActionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<SceneAction, Unit>(dispatcher) {
    override suspend fun execute(action: SceneAction) {
        // No result is returned; callers learn of the removal only through the repository's own
        // state.
        editSceneRepository.removeAction(action)
    }
}
