package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.ConditionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The device condition kinds the home offers (from the cloud's condition list), each time they
 * load; empty until the condition list has loaded once.
 */
class LoadDeviceCondListUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<DeviceData>>(dispatcher) {
    override fun execute(parameters: Unit): Flow<Result<List<DeviceData>>> =
        LoadDeviceCondListMappedFlow(conditionRepository.deviceData)
}
