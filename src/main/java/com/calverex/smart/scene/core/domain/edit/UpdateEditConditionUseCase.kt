/*
 * Forwards an edited scene condition and an optional integer to the edit-scene repository's
 * updateCondition, handing the injected IO dispatcher to the UseCase base class.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateEditConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Pair<SceneCondition, Int?>, Unit>(dispatcher) {

    override suspend fun execute(input: Pair<SceneCondition, Int?>) {
        // The second pair element may be null and is passed on unchanged, as is the condition.
        editSceneRepository.updateCondition(input.first, input.second)
    }

}
