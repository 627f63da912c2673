/*
 * Forwards a scene-deletion result to _deleteResult. When the deletion succeeded and
 * isNeedTianYanEvent is set, it first calls deleteSendTianYanEvent with the deleted scene.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteSceneResultCollector(
    private val isNeedTianYanEvent: Boolean,
    private val viewModel: NormalSceneDetailViewModel,
    private val deleteScene: NormalScene,
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        if (value.succeeded && isNeedTianYanEvent) {
            viewModel.deleteSendTianYanEvent(deleteScene)
        }
        // Failures are emitted too, after any event call.
        viewModel._deleteResult.emit(value)
    }
}
