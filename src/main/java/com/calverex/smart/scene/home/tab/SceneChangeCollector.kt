/*
 * Applies each scene change to the view model. Enable and disable set that scene's automation flag
 * through switchDbAutomation, while add, delete and update trigger a full normal data sync.
 */
package com.calverex.smart.scene.home.tab

import kotlinx.coroutines.flow.FlowCollector

internal class SceneChangeCollector(private val viewModel: SceneHomeViewModel) :
    FlowCollector<SceneChange> {

    override suspend fun emit(value: SceneChange) {
        when (value.sceneChangeType) {
            SceneChangeType.SCENE_DISABLE -> {
                viewModel.switchDbAutomation(value.sceneId, false)
            }

            SceneChangeType.SCENE_ENABLE -> {
                viewModel.switchDbAutomation(value.sceneId, true)
            }

            SceneChangeType.SCENE_ADD,
            SceneChangeType.SCENE_DELETE,
            SceneChangeType.SCENE_UPDATE,
                -> viewModel.syncNormalData()

        }

    }
}
