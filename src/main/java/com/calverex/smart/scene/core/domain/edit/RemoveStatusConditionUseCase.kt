/*
 * Removes one condition through EditSceneRepository.removeStatusCondition. The IO dispatcher goes
 * to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RemoveStatusConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<SceneCondition, Unit>(dispatcher) {
    override suspend fun execute(condition: SceneCondition) {
        // This calls removeStatusCondition; the plain removeCondition path is a separate use case
        // with the same parameter type.
        editSceneRepository.removeStatusCondition(condition)
    }
}
