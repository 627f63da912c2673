/*
 * Turns a flow of status conditions into a flow of success results. It collects the source through
 * a wrapping collector, so nothing in this path produces a failure result.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.model.StatusConditions
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadEditStatusConditionsFlow(private val source: Flow<StatusConditions<SceneCondition>>) : Flow<Result.Success<StatusConditions<SceneCondition>>> {
    /**
     * Suspends until the source completes. An exception thrown by the source propagates to the
     * caller without being wrapped.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<StatusConditions<SceneCondition>>>) = source.collect(
        LoadEditStatusConditionsFlowCollector(
            collector
        )
    )
}
