/*
 * Adapts an upstream flow of scene lists into a flow of success results. Nothing runs until
 * collect is called, and each collection wraps the caller's collector in a fresh
 * LoadNormalManualListCollector.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadNormalManualListFlow(
    private val upstream: Flow<List<NormalScene>>
) : Flow<Result.Success<List<NormalScene>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<NormalScene>>>) {
        upstream.collect(LoadNormalManualListCollector(collector))
    }
}
