package com.calverex.smart.scene.model.home

/**
 * A scene (ruleId) of a home (relationId, as text) that a gateway migration changed and that has
 * to be loaded again.
 */
data class SceneUpdateModel(
    val relationId: String,
    val ruleId: String,
)
