/*
 * Wraps each SceneType and Boolean pair in Result.Success and hands it downstream, keeping the
 * order and contents of the pairs.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadSceneTabUseCaseFlowCollector constructor(
    private val collector: FlowCollector<Result.Success<Pair<SceneType, Boolean>>>,
) : FlowCollector<Pair<SceneType, Boolean>> {
    override suspend fun emit(value: Pair<SceneType, Boolean>) {
        // Suspends until downstream takes the value, so the upstream waits too.
        collector.emit(Result.Success(value))
    }
}
