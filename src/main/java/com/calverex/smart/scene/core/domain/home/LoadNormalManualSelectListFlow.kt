/*
 * Defers the selection pipeline until collection. Each collect wraps the caller's collector in a
 * new LoadNormalManualSelectListCollector bound to the same SelectionsParams and subscribes
 * upstream once.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.home.SelectionsParams
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadNormalManualSelectListFlow(
    private val upstream: Flow<List<NormalScene>>,
    private val parameters: SelectionsParams
) : Flow<Result.Success<List<NormalScene>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<NormalScene>>>) {
        upstream.collect(LoadNormalManualSelectListCollector(collector, parameters))
    }
}
