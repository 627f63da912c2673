/*
 * Exposes a flow of SceneType and Boolean pairs as Result.Success values, with the wrapping done
 * by LoadSceneTabUseCaseFlowCollector.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSceneTabUseCaseFlow constructor(
    private val flow: Flow<Pair<SceneType, Boolean>>
) : Flow<Result.Success<Pair<SceneType, Boolean>>> {

    override suspend fun collect(collector: FlowCollector<Result.Success<Pair<SceneType, Boolean>>>) {
        // Pairs pass through unchanged, and exceptions from upstream reach the caller instead of
        // becoming results.
        flow.collect(LoadSceneTabUseCaseFlowCollector(collector))
    }

}
