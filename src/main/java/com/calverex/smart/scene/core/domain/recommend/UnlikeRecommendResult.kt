/*
 * Pairs a recommendation id with the repository's boolean unlike outcome.
 */
package com.calverex.smart.scene.core.domain.recommend

data class UnlikeRecommendResult(
    val recommendId: Long,
    val result: Boolean,
)
