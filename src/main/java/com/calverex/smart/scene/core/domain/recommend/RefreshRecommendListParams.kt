/*
 * Keep-annotated data class grouping refresh parameters, with defaults for size, withAdded and
 * devId.
 */
package com.calverex.smart.scene.core.domain.recommend

import androidx.annotation.Keep

@Keep
data class RefreshRecommendListParams(
    val gid: Long,
    val source: String,
    val size: Int = 10,
    val withAdded: Boolean = false,
    val devId: String? = null,
)
