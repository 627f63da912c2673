package com.calverex.smart.scene.model.edit

/**
 * The cover colours (hex without "#") and icons a scene can be given, as the cloud lists them.
 */
data class SceneStyle(
    var coverColors: List<String>? = null,
    var coverIconList: List<String>? = null,
)
