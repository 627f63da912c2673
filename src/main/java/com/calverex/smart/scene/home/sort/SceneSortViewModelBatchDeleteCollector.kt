/*
 * Handles the result of a batch scene delete. On success it calls deleteSendTianYanEvent for each
 * deleted scene, removes them from the normal list and sets listChanged. Every result, success or
 * failure, is then sent to the batch-delete channel.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded
import kotlinx.coroutines.flow.FlowCollector

internal class SceneSortViewModelBatchDeleteCollector(
    private val finalDelBatchScene: List<NormalScene>,
    private val viewModel: SceneSortViewModel
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value.succeeded) {
            finalDelBatchScene.forEach { deletedScene ->
                viewModel.deleteSendTianYanEvent(deletedScene)
            }

            // A new copy of the list is emitted rather than editing the current value in place.
            viewModel._normalList.emit(viewModel._normalList.value.toMutableList().apply {
                removeAll(finalDelBatchScene)
            })
            viewModel.listChanged = true
        }
        viewModel._batchDeleteResult.trySend(value)
    }
}
