/*
 * Forwards each status-conditions value to the downstream collector as a success result. Values
 * keep their order and are neither buffered nor filtered.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.model.StatusConditions
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * The matching flow adapter creates one of these per collection. It keeps only the downstream
 * reference.
 */
class LoadEditStatusConditionsFlowCollector(
    private val downstream: FlowCollector<Result.Success<StatusConditions<SceneCondition>>>
) : FlowCollector<StatusConditions<SceneCondition>> {
    // Wraps each value in a successful result
    override suspend fun emit(value: StatusConditions<SceneCondition>) =
        downstream.emit(Result.Success(value))
}
