package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.core.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import com.calverex.smart.scene.core.domain.FlowUseCase
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.ConditionRepository
import kotlinx.coroutines.flow.Flow

/**
 * The condition types the home offers (from the cloud's condition list), each time they load.
 */
class LoadConditionItemUseCase @Inject constructor(
    private val conditionRepository: ConditionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<Int>>(dispatcher) {
    override fun execute(parameters: Unit): Flow<Result<List<Int>>> =
        LoadConditionItemMappedFlow(conditionRepository.conditionItemList)
}
