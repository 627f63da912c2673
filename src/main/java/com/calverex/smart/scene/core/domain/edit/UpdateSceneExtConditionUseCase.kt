/*
 * Updates a scene's extended conditions by unpacking an ExtConditionParams into seven values and
 * passing them, in the same order, to the repository's updateExtCondition.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateSceneExtConditionUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<ExtConditionParams, Unit>(dispatcher) {

    override suspend fun execute(input: ExtConditionParams) {
        // These seven names bind by position to ExtConditionParams' component functions, not by
        // property name, so their order must match its declaration or values land in the wrong
        // parameters.
        val (sceneId, preConditions, start, endTime, pause, undercarriageDevIds, conditionMatch) = input
        editSceneRepository.updateExtCondition(
            sceneId,
            preConditions,
            start,
            endTime,
            pause,
            undercarriageDevIds,
            conditionMatch
        )
    }

}
