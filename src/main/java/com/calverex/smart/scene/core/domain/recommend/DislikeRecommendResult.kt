package com.calverex.smart.scene.core.domain.recommend

/**
 * Result of disliking a recommendation
 */
data class DislikeRecommendResult(
    val recommendId: String,
    val result: Boolean
)
