package com.calverex.smart.scene.business.service

/**
 * What happened to a scene, as reported to the device panel that made it (the action of the
 * panel scene event).
 */
enum class SceneEventAction(val action: String) {
    SCENE_EVENT_TYPE_CREATE("create"),
    SCENE_EVENT_TYPE_EDIT("edit"),
    SCENE_EVENT_TYPE_DELETE("delete")
}
