package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.repository.api.ConditionRepository

/**
 * The city with a city id, for an effective period that kept only the id.
 */
class LocateCityByCityIdUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Long, LocationCity?>(dispatcher) {
    override suspend fun execute(parameters: Long): LocationCity? =
        conditionRepository.getLocalByCityId(parameters)
}
