package com.calverex.smart.scene.model.constant

/**
 * Health of a scene as the cloud reports it (a scene's outOfWork value).
 */
enum class SceneStatusType(val type: Int) {
    SCENE_STATE_NORMAL(0),
    SCENE_STATE_INVALID(1),
    SCENE_STATE_HAS_REMOVED(2),
    SCENE_STATE_HAS_OFFLINE(3);
}
