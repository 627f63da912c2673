/*
 * Applies a scene's effect scope, meaning its pre-conditions, condition-match setting and
 * effective time-interval conditions, by unpacking an EffectScopeParams and passing the three
 * parts to the repository's updateEffectScope.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.EditSceneRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class UpdateSceneEffectScopeUseCase @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<EffectScopeParams, Unit>(dispatcher) {

    override suspend fun execute(input: EffectScopeParams) {
        // Destructuring is positional and follows EffectScopeParams' component order, so
        // reordering its properties would silently swap these arguments.
        val (preConditions, conditionMatch, effectiveTimeIntervalConditions) = input
        editSceneRepository.updateEffectScope(
            preConditions,
            conditionMatch,
            effectiveTimeIntervalConditions
        )
    }

}
