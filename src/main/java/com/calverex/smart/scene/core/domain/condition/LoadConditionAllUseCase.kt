/*
 * Triggers a load of all conditions in the condition repository from a Long and Boolean pair and
 * produces no result.
 */
package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.repository.api.ConditionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadConditionAllUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Pair<Long,Boolean>, Unit>(dispatcher) {
    /**
     * The pair's components are passed by position, Long first and Boolean second, and the
     * repository's return value is dropped.
     */
    override suspend fun execute(p: Pair<Long,Boolean>) {
        val (first, second) = p
        conditionRepository.getConditionAll(first, second)
    }


}
