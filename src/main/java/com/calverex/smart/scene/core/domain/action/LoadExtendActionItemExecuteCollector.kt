/*
 * Adapts an untyped upstream flow for collectors of successful action-list results, turning each
 * value it is handed into a Result.Success and passing it straight to the downstream collector.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadExtendActionItemExecuteCollector(private val downstream: FlowCollector<Result.Success<List<ActionItem>>>) :
    FlowCollector<Any?> {
    // Wraps every upstream action list in a successful result.
    override suspend fun emit(value: Any?) {
        // The cast is unchecked for element types, so only a non-list value fails here, with a
        // ClassCastException at emit time.
        downstream.emit(Result.Success(value as List<ActionItem>))
    }
}
