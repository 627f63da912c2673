package com.calverex.smart.scene.model.home

/**
 * A recommended scene of a home (ownerId, as text) that the cloud reports as handled (operateType,
 * 0 or more), so the home's recommendations have to be loaded again.
 */
data class RecommendSceneUpdateModel(
    val ownerId: String,
    val recommendId: String,
    val operateType: Int,
)
