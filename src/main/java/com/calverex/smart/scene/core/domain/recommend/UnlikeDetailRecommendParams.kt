/*
 * Input for the deprecated unlike-detail use case: a relation id and a recommend id.
 */
package com.calverex.smart.scene.core.domain.recommend

data class UnlikeDetailRecommendParams(
    val relationId: Long,
    val recommendId: String,
)
