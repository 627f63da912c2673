/*
 * Updates actions in the edited scene by passing a list and a nullable Int to
 * EditSceneRepository.updateAction.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateEditActionUseCase  @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
): UseCase<Pair<List<SceneAction>, Int?>, Unit>(dispatcher) {
    override suspend fun execute(parameters: Pair<List<SceneAction>, Int?>) {
        // The Pair is unpacked in order: the action list first, then the nullable Int named
        // integer.
        val (list, integer) = parameters
        // A null integer is forwarded as null; this use case does not replace it with a default.
        editSceneRepository.updateAction(list, integer)
    }

}
