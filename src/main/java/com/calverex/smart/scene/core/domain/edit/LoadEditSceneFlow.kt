/*
 * Adapts a flow of scenes into a flow of successful results, wrapping each scene as it arrives.
 */
package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadEditSceneFlow(private val source: Flow<NormalScene>) : Flow<Result.Success<NormalScene>> {
    /**
     * Each collect starts a new collection of the source through a fresh wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<NormalScene>>) =
        source.collect(LoadEditSceneFlowCollector(collector))
}
