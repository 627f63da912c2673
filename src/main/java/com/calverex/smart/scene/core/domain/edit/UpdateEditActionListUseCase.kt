/*
 * Replaces the edited scene's action list by passing the caller's list to
 * EditSceneRepository.updateActionList, with no result.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateEditActionListUseCase  @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
): UseCase<List<SceneAction>, Unit>(dispatcher) {
    override suspend fun execute(parameters: List<SceneAction>) {
        // The list goes through unchecked, so any empty-list or duplicate handling rests with the
        // repository.
        editSceneRepository.updateActionList(parameters)
    }

}
