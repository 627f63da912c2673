/*
 * Carries the home, event and numeric type for a detail-list query.
 */
package com.calverex.smart.scene.core.domain.log

data class SceneLogDetailListParam(
    val homeId: Long,
    val eventId: String,
    val type: Long,
)
