package com.calverex.smart.scene.core.domain.condition

import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

// Wraps every upstream list in Result.Success before passing it downstream.
class LoadConditionItemMappedCollector<T>(
    private val downstream: FlowCollector<Result.Success<List<Int>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked; it holds because LoadConditionItemMappedFlow only feeds List<Int>
        // values.
        downstream.emit(Result.Success(value as List<Int>))
    }
}
