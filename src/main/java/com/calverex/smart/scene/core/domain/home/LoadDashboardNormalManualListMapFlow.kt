/*
 * Wraps an upstream flow of scene lists so each collection runs it through
 * LoadDashboardNormalManualListMapCollector, which dedupes and filters each list and emits it as
 * Result.Success.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDashboardNormalManualListMapFlow(
  private val upstream: Flow<List<NormalScene>>
) : Flow<Result.Success<List<NormalScene>>> {

  override suspend fun collect(collector: FlowCollector<Result.Success<List<NormalScene>>>) {
    upstream.collect(LoadDashboardNormalManualListMapCollector(collector))
  }
}
