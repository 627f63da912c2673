package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.condition.WeatherData
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.ConditionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The weather condition kinds the home offers (temperature, humidity, weather, sunrise /
 * sunset...), each time the home's condition list loads.
 */
class LoadWeatherListUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<WeatherData>>(dispatcher) {
    override fun execute(parameters: Unit): Flow<Result<List<WeatherData>>> =
        conditionRepository.weatherData.map { Result.Success(it) }
}
