/*
 * Carries a relation id, recommendation id and recommendation source together as one immutable
 * value.
 */
package com.calverex.smart.scene.core.domain.recommend

data class DislikeRecommendParams(
    val relationId: Long,
    val recommendId: String,
    val recommendSource: String
)
