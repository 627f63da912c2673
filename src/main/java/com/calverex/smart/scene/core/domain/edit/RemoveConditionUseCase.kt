/*
 * Removes one condition from the edited scene through EditSceneRepository.removeCondition. The IO
 * dispatcher goes to the UseCase base.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RemoveConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
): UseCase<SceneCondition, Unit>(dispatcher) {
    override suspend fun execute(condition: SceneCondition) {
        // This calls removeCondition, not removeStatusCondition, even though both take the same
        // SceneCondition type.
        editSceneRepository.removeCondition(condition)
    }
}
