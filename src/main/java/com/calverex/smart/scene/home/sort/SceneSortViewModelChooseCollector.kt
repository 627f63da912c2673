/*
 * Rebuilds the view model's chooseList from each emitted list of choose items. It keeps only
 * checked items as id/name pairs, then logs and sends the new selection count.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import kotlinx.coroutines.flow.FlowCollector

internal class SceneSortViewModelChooseCollector(
    private val viewModel: SceneSortViewModel
) : FlowCollector<List<NormalSceneChooseItem>> {
    override suspend fun emit(value: List<NormalSceneChooseItem>) {
        viewModel.chooseList.clear()
        // A missing name becomes an empty string, so the second value of a pair is never null.
        val list = value.filter { it.checked }.map { Pair(it.id, it.name ?: "") }
        viewModel.chooseList.addAll(list)

        L.i("SceneSortViewModel", "normalSceneChooseItemList on collect, choose size: ${viewModel.chooseList.size}")
        viewModel._chooseSize.trySend(viewModel.chooseList.size)
    }
}
