/*
 * Wraps a downstream collector so that each scene list from upstream is logged by size, then
 * de-duplicated by id, then stripped of invalid scenes, and finally forwarded as a success result.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadNormalManualListCollector(
    private val downstream: FlowCollector<Result.Success<List<NormalScene>>>
) : FlowCollector<List<NormalScene>> {
    override suspend fun emit(value: List<NormalScene>) {
        L.d(
            "LoadNormalManualListUseCase",
            "getManualAll ok. size: ${value.size}"
        )
        downstream.emit(
            Result.Success(
                value.distinctBy {
                    // Scenes with a null id all share the empty key, so only the first of them is
                    // kept.
                    it.id ?: ""
                }.filterNot {
                    // Filtering runs after de-duplication, so if the first scene with an id is
                    // invalid, a later duplicate with the same id has already been dropped.
                    it.outOfWork == SceneStatusType.SCENE_STATE_INVALID.type
                }
            )
        )
    }
}
