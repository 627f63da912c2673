/*
 * Deletes one scene through the delete use case and lets the single-delete collector apply the
 * result.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.DeleteSceneParam
import com.calverex.smart.scene.model.NormalScene

internal suspend fun SceneSortViewModel.deleteSceneToCloud(toDeleteScene: NormalScene?) {
    // A null scene, or a scene without an id, returns without calling the use case.
    toDeleteScene ?: return
    val sceneId = toDeleteScene.id ?: return

    deleteSceneUseCase(
        DeleteSceneParam(
            RelationUtil.relationId_2,
            sceneId
        )
    ).collect(SceneSortViewModelDeleteCollector(this, toDeleteScene, sceneId))
}
