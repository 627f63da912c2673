/*
 * Turns each emitted list of normal scenes into choose items and emits them to the view model's
 * choose-item list. Each scene is mapped with mapToNormalSceneChooseItem, which is given the IDs
 * currently in chooseList.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.mapToNormalSceneChooseItem
import com.calverex.smart.scene.model.NormalScene
import kotlinx.coroutines.flow.FlowCollector

internal class SceneSortViewModelNormalListCollector(
    private val viewModel: SceneSortViewModel
) : FlowCollector<List<NormalScene>> {
    override suspend fun emit(value: List<NormalScene>) {
        L.i("SceneSortViewModel", "normalList on collect, normalList size: ${value.size}")
        viewModel._normalSceneChooseItemList.emit(value.map {
            it.mapToNormalSceneChooseItem(viewModel.chooseList.map { it.first })
        })
    }
}
