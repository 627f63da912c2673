/*
 * Presents an untyped flow as a flow of successful action-list results by collecting it through
 * LoadExtendActionItemExecuteCollector.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadExtendActionItemExecuteFlow(private val flow: Flow<*>) :
    Flow<Result.Success<List<ActionItem>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<ActionItem>>>) {
        // Collection is cold and per call: each collect subscribes to the upstream flow anew, and
        // values pass through one by one.
        flow.collect(LoadExtendActionItemExecuteCollector(collector))
    }
}
