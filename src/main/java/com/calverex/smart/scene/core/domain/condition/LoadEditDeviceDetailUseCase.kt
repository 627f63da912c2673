package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.repository.api.ConditionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * For editing a device condition: the kind with the given entity type, freshly loaded for the home
 * (relationId, entityType). Fails when the home doesn't offer the kind.
 */
class LoadEditDeviceDetailUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Pair<Long, Int>, DeviceData>(dispatcher) {
    override suspend fun execute(parameters: Pair<Long, Int>): DeviceData {
        val (relationId, entityType) = parameters
        return conditionRepository.getDeviceCondition(relationId, false)
            .firstOrNull { it.entityType == entityType }
            ?: throw NoSuchElementException("device condition $entityType not offered")
    }
}
