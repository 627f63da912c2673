/*
 * Maps each non-null collected scene into a fresh ExtConditionParams and emits it to
 * _extConditionParams. Name, preconditions, color, icon, top flag, room ids and match type are
 * copied across. A null scene emits nothing.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.domain.edit.ExtConditionParams
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.ConditionMatch

import kotlinx.coroutines.flow.FlowCollector

internal class ExtInfoCollector(
    private val viewModel: NormalSceneDetailViewModel,
    ): FlowCollector<NormalScene?> {

    override suspend fun emit(value: NormalScene?) {
        L.d("EditScene", "loadExtInfo() sceneDetail on collect: $value")
        value?.let { sceneDetail ->
            viewModel._extConditionParams.emit(
                ExtConditionParams().apply {
                    sceneName = sceneDetail.name
                    scenePreConditions = sceneDetail.preConditions
                    displayColor = sceneDetail.displayColor
                    sceneIcon = sceneDetail.coverIcon
                    showTop = sceneDetail.isStickyOnTop
                    // Each room id is converted with toLong, so ids 3 and 7 become 3L and 7L; a
                    // null or empty list gives an empty mutable list.
                    bindRoomIds = sceneDetail.roomIds?.takeIf { it.isNotEmpty() }?.map { it.toLong() } ?: mutableListOf()
                    L.d("EditScene", "bindRoomIds: $bindRoomIds, $sceneDetail")
                    // The scene's matchType is resolved through ConditionMatch.getByValue.
                    conditionMatch = ConditionMatch.getByValue(sceneDetail.matchType)
                }
            )
        }
    }
}
