/*
 * Input for saving a recommended scene, where editScene may be null.
 */
package com.calverex.smart.scene.core.domain.recommend

import com.calverex.smart.scene.model.NormalScene

data class SaveRecommendParams(
    val relationId: Long,
    val recommendId: String,
    val editScene: NormalScene?,
)
