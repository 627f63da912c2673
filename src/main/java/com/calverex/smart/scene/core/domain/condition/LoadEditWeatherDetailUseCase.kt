package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.condition.WeatherData
import com.calverex.smart.scene.repository.api.ConditionRepository

/**
 * For editing a weather condition: the kind with the given entitySubId, freshly loaded for the
 * home (relationId, entitySubId, whether temperatures are shown in Fahrenheit). Fails when the
 * home doesn't offer the kind.
 */
class LoadEditWeatherDetailUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Triple<Long, String, Boolean>, WeatherData>(dispatcher) {
    override suspend fun execute(parameters: Triple<Long, String, Boolean>): WeatherData {
        val (relationId, subType, _) = parameters
        return conditionRepository.getWeatherCondition(relationId, false)
            ?.firstOrNull { it.entitySubId == subType }
            ?: throw NoSuchElementException("weather condition $subType not offered")
    }
}
