/*
 * Handles the result of deleting one scene. On success it reports the scene, removes the matching
 * entry from the normal list and flags the change. Every result is then sent to the delete
 * channel.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded
import kotlinx.coroutines.flow.FlowCollector

internal class SceneSortViewModelDeleteCollector(
    private val viewModel: SceneSortViewModel,
    private val deletedScene: NormalScene,
    private val sceneId: String
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value.succeeded) {
            viewModel.deleteSendTianYanEvent(deletedScene)

            // Entries are matched by sceneId. If no entry has that id, the list is left unchanged
            // and listChanged stays unset.
            val find = viewModel._normalList.value.find { it.id == sceneId }
            find?.let {
                viewModel._normalList.emit(viewModel._normalList.value.toMutableList()
                    .apply { remove(it) })
                viewModel.listChanged = true
            }
        }
        viewModel._deleteResult.trySend(value)
    }
}
