package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.repository.api.ConditionRepository

/**
 * The city at a coordinate (longitude, latitude), for weather conditions.
 */
class LocateCityByCoordinateUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Pair<String, String>, LocationCity?>(dispatcher) {
    override suspend fun execute(parameters: Pair<String, String>): LocationCity? {
        val (lon, lat) = parameters
        return conditionRepository.getLocalByCoordinate(lat, lon)
    }
}
