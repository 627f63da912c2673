/*
 * Wraps every Boolean from the given flow in Result.Success, so it never emits a failure.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSceneTabIconMoreFlow constructor(
    private val flow: Flow<Boolean>,
) : Flow<Result.Success<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<Boolean>>) {
        // Each collect call collects the upstream flow again through a new wrapping collector.
        flow.collect(LoadSceneTabIconMoreFlowCollector(collector))
    }
}
