package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

// Wraps every upstream list in Result.Success before passing it downstream.
class LoadDeviceCondListMappedCollector<T>(
    private val downstream: FlowCollector<Result.Success<List<DeviceData>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked; it holds because LoadDeviceCondListMappedFlow's upstream is typed
        // List<DeviceData>.
        downstream.emit(Result.Success(value as List<DeviceData>))
    }
}
