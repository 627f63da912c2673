package com.calverex.smart.scene.model.constant

/**
 * Health of a scene as the cloud reports it.
 */
enum class SceneStatusType(val type: String) {
    SCENE_STATE_NORMAL("1"),
    SCENE_STATE_INVALID("2"),
    SCENE_STATE_HAS_REMOVED("3"),
    SCENE_STATE_HAS_OFFLINE("4");
}
