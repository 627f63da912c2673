/*
 * For each upstream scene list, it logs the size and removes id duplicates and invalid scenes, as
 * LoadNormalManualListCollector does. It then narrows the rest through
 * NormalSceneSelectionsFilter, using the room ids, categories and unbound-room flag from
 * SelectionsParams, and emits the outcome as a success result.
 */
package com.calverex.smart.scene.core.domain.home

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.home.SelectionsParams
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector

class LoadNormalManualSelectListCollector(
    private val downstream: FlowCollector<Result.Success<List<NormalScene>>>,
    private val parameters: SelectionsParams
) : FlowCollector<List<NormalScene>> {
    override suspend fun emit(value: List<NormalScene>) {
        L.d(
            "LoadNormalManualSelectListUseCase",
            "getManualAll ok. size: ${value.size}"
        )
        val validManualList = value.distinctBy {
            // Every scene with a null id collapses onto the empty key, so only the first of them
            // survives.
            it.id ?: ""
        }.filterNot {
            it.outOfWork == SceneStatusType.SCENE_STATE_INVALID.type
        }
        // This logs the count after de-duplication and filtering, so comparing it with the first
        // log shows how many scenes were dropped.
        L.i(
            "LoadNormalManualSelectListUseCase",
            "validManualList.size: ${validManualList.size}"
        )
        val result = NormalSceneSelectionsFilter.executeSelect(
            validManualList, parameters.roomIds, parameters.categories,
            parameters.needUnboundRoom
        )
        downstream.emit(
            Result.Success(result)
        )
    }
}
