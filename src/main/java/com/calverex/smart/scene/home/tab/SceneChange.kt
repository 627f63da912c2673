package com.calverex.smart.scene.home.tab

/**
 * Equality compares both fields, so one scene with different change types differs.
 */
data class SceneChange(
    val sceneId: String,
    val sceneChangeType: SceneChangeType
){
    /** The scene id under the name the cloud's change message gives it. */
    val ruleId: String
        get() = sceneId

    /** The change as the cloud's change message names it. */
    val action: String
        get() = when (sceneChangeType) {
            SceneChangeType.SCENE_ADD -> "create_scene"
            SceneChangeType.SCENE_DELETE -> "del_scene"
            SceneChangeType.SCENE_UPDATE -> "update_scene"
            SceneChangeType.SCENE_ENABLE, SceneChangeType.SCENE_DISABLE -> "scene_status"
        }

    /** For a status change: 1 when the automation was enabled, 0 when it was disabled. */
    val status: Int
        get() = if (sceneChangeType == SceneChangeType.SCENE_ENABLE) 1 else 0
}
