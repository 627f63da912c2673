/*
 * Applies a caller-supplied ordering of actions by passing the list to
 * EditSceneRepository.sortAction.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SortActionsUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<List<SceneAction>, Unit>(dispatcher) {
    override suspend fun execute(parameters: List<SceneAction>) {
        // The list is passed unchanged; an empty list is not special-cased here.
        editSceneRepository.sortAction(parameters)
    }
}
