/*
 * Handles a batch room-modify result: only a successful true value sets listChanged, and every
 * result is sent on to the modify-room channel.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.successOr
import kotlinx.coroutines.flow.FlowCollector

internal class SceneSortViewModelBatchModifyCollector(
    private val viewModel: SceneSortViewModel
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value.successOr(false)) {
            viewModel.listChanged = true
        }
        viewModel._modifyRoomResult.trySend(value)
    }
}
