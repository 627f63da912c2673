package com.calverex.smart.scene.model.home

/**
 * What happened to a scene, as the cloud's scene change message tells the scene home.
 */
enum class SceneChangeTypeV1 {
    SCENE_ADD,
    SCENE_DELETE,
    SCENE_UPDATE,
    SCENE_ENABLE,
    SCENE_DISABLE
}
