package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateEditStatusConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Pair<SceneCondition, Int?>, Unit>(dispatcher) {

    override suspend fun execute(input: Pair<SceneCondition, Int?>) {
        // The pair order matters: first is the condition, second the nullable integer, both passed
        // on as they are.
        editSceneRepository.updateStatusCondition(input.first, input.second)
    }

}
