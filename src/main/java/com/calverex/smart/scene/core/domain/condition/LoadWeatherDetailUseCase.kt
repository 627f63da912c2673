package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.condition.WeatherData
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.ConditionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The weather condition kind with this entitySubId (temp, condition, sunsetrise...) from the
 * home's loaded condition list, each time the list loads; null while the kind isn't offered.
 */
class LoadWeatherDetailUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<String, WeatherData?>(dispatcher) {
    override fun execute(parameters: String): Flow<Result<WeatherData?>> =
        conditionRepository.weatherData.map { list ->
            Result.Success(list.firstOrNull { it.entitySubId == parameters })
        }
}
