package com.calverex.smart.scene.home.tab

/**
 * What happened to a scene, as the scene change messages tell the scene tab.
 */
enum class SceneChangeType {
    SCENE_ADD,
    SCENE_DELETE,
    SCENE_UPDATE,
    SCENE_ENABLE,
    SCENE_DISABLE
}
