/*
 * Adapts a flow of DeviceData lists into a flow of Result.Success values by routing upstream
 * emissions through a collector that wraps each list before passing it downstream.
 */
package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDeviceCondListMappedFlow(
    private val upstream: Flow<List<DeviceData>>
) : Flow<Result.Success<List<DeviceData>>> {
    /**
     * Every collect call collects the upstream again, and upstream failures reach the caller
     * unwrapped.
     */
    override suspend fun collect(collector: FlowCollector<Result.Success<List<DeviceData>>>) {
        upstream.collect(LoadDeviceCondListMappedCollector(collector))
    }
}
