package com.calverex.smart.scene.model.home

/**
 * A scene of the current home that the cloud reports as added, removed, switched or changed.
 */
data class SceneChangeModel(
    val sceneId: String,
    val sceneChangeType: SceneChangeTypeV1,
)
