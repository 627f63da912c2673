/*
 * Result of an unlike-detail request, pairing the recommend id with a nullable Boolean from the
 * repository.
 */
package com.calverex.smart.scene.core.domain.recommend

data class UnlikeDetailRecommendResult(
    val recommendId: String,
    val result: Boolean?,
)
