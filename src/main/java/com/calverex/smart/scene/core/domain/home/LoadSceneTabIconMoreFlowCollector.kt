/*
 * Forwards each Boolean it receives to the downstream collector as Result.Success, suspending
 * until downstream accepts it.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadSceneTabIconMoreFlowCollector constructor(
    private val collector: FlowCollector<Result.Success<Boolean>>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(Result.Success(value))
    }
}
