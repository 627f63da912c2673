/*
 * Merges default condition entries, filtered by the supported condition types, with extra
 * conditions from a Result. It then refills internalConditionList and emits the merged list to
 * _conditionItemList. A failed Result on either input is treated as empty.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.business.aircraft.SceneConditionExtPlugUtil
import com.calverex.smart.scene.business.extensions.defaultConditionMap
import com.calverex.smart.scene.business.extensions.constructDetailConditions
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data

internal class ConditionItemListCollector(
    private val viewModel: NormalSceneDetailViewModel,
    private val isSupportGeofence: Boolean
) {

    suspend operator fun invoke(
        conditionTypeAddList: Result<List<Int>>,
        conditionItemListRs: Result<List<ConditionItem>>
    ) {
        viewModel.internalConditionList.clear()
        // The list is copied to a mutable one so type 10 can be added when isSupportGeofence is
        // set.
        val conditionTypeList = (conditionTypeAddList.data ?: emptyList()).toMutableList()
        if (isSupportGeofence) {
            conditionTypeList.add(10)
        }
        // filterKeys keeps the default map's own iteration order, so orderTypeList follows the map
        // rather than the supported-type list.
        val constantConditionMap = defaultConditionMap.filterKeys { it in conditionTypeList }
        val constantConditionList = constantConditionMap.values.toList()
        val orderTypeList = constantConditionMap.keys.toList()
        // With a loaded scene detail, the conditions come from constructDetailConditions; with
        // none, the filtered defaults are used as they are.
        val sceneDetailConditions = viewModel._sceneDetail.value?.let { scene ->
            constructDetailConditions(scene, orderTypeList.toMutableList())
        } ?: constantConditionList
        val allConditions = sceneDetailConditions.toMutableList()
        allConditions.addAll(conditionItemListRs.data ?: emptyList())
        // There is one key per condition, taken before any extension transform: the extendItem's
        // entityType as Int when present, otherwise the condition's type.
        viewModel.internalConditionList.addAll(allConditions.map { if (it.extendItem != null) it.extendItem!!.entityType.toInt() else it.type })
        viewModel._conditionItemList.emit(
            SceneConditionExtPlugUtil.mConditionListContainer?.getSceneConditionList(allConditions)
                ?: allConditions
        )
    }
}
