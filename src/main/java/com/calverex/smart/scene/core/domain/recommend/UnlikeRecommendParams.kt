/*
 * Carries the relation id and recommendation id for an unlike request.
 */
package com.calverex.smart.scene.core.domain.recommend

data class UnlikeRecommendParams(
    val relationId: Long,
    /**
     * 推荐 Id
     */
    val recommendId: Long,
)
