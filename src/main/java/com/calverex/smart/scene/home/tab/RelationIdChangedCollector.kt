/*
 * Each emitted relation id makes the view model resync normal and recommended scene data, then
 * recheck the new scene log red dot.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.android.common.utils.L
import kotlinx.coroutines.flow.FlowCollector

internal class RelationIdChangedCollector(
    private val viewModel: SceneHomeViewModel
) : FlowCollector<Long> {
    /**
     * The id value itself is unused; every emission runs all three calls in this order.
     */
    override suspend fun emit(value: Long) {
        viewModel.syncNormalData()
        viewModel.syncRecommendData()
        viewModel.checkHasNewSceneLogRedDot()
        L.d("SceneHomeViewModel", "loadNewSceneLogRedDot when relationIdChanged")
    }
}
