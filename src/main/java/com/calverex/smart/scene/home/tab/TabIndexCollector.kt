/*
 * Forwards the tab selection from each result to the view model's tab index flow, skipping results
 * without data. It also signals on every result whether the comment prompt should show.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import kotlinx.coroutines.flow.FlowCollector

internal class TabIndexCollector(private val viewModel: SceneHomeViewModel) :
    FlowCollector<Result<Pair<SceneType, Boolean>>> {

    override suspend fun emit(value: Result<Pair<SceneType, Boolean>>) {
        val data = value.getData()
        if (data != null) {
            viewModel._tabIndex.emit(data)
        }

        // This is sent even when data is null, in which case the value sent is false.
        viewModel._showGoogleComment.trySend(data?.second == true)
    }

}
