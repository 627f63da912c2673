/*
 * Adapts a flow of integer lists into a flow of Result.Success values by collecting the upstream
 * through a collector that wraps each emitted list.
 */
package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadConditionItemMappedFlow(
    private val upstream: Flow<List<Int>>
) : Flow<Result.Success<List<Int>>> {
    /**
     * Each collect call starts a fresh collection of the upstream.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<List<Int>>>) {
        upstream.collect(LoadConditionItemMappedCollector(collector))
    }
}
