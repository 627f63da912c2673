/*
 * Sends the chosen scenes and target rooms to the batch room-modify use case as comma-joined ID
 * strings, and passes its results to the batch-modify collector.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.business.util.RelationUtil

internal suspend fun SceneSortViewModel.batchModifyScenes(roomIdList: List<String>?) {
    // Joins room IDs with commas, so [a, b] gives "a,b". A null or empty list gives an empty
    // string.
    val addRoomIds = roomIdList?.takeUnless {
        it.isEmpty()
    }?.fold(StringBuilder()) { acc, roomId ->
        acc.append(roomId).append(",")
    }?.toString()?.let {
        if (it.endsWith(",")) {
            it.substring(0, it.length - 1)
        } else it
    } ?: ""

    // Scene IDs are the first value of each chooseList pair, joined the same way.
    val sceneIds = chooseList.map { it.first }.takeIf { it.isNotEmpty() }
        ?.fold(StringBuilder()) { acc, sceneId ->
            acc.append(sceneId).append(",")
        }?.let {
            it.toString().let { str ->
                if (str.endsWith(",")) str.substring(0, str.length - 1) else str
            }
        } ?: ""

    modifyRoomsBatchSceneUseCase(
        Triple(
            RelationUtil.relationId_2,
            sceneIds,
            addRoomIds
        )
    ).collect(SceneSortViewModelBatchModifyCollector(this))
}
