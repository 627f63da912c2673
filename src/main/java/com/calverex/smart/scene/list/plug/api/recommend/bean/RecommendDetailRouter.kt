/*
 * Holds the arguments for opening a recommendation detail: a numeric or string id, a required
 * source and an optional scene.
 */
package com.calverex.smart.scene.list.plug.api.recommend.bean

import com.calverex.smart.scene.model.RecommendScene

/**
 * 智能推荐
 * */
data class RecommendDetailRouter(
    val recommendId: Long? = null,
    val recommendStringId: String? = null,
    val source: String,
    val recommendScene: RecommendScene? = null
) {
    /**
     * Body property, so equals, hashCode and copy ignore it; a copy always has it null.
     */
    var utmRtId: String? = null

    constructor(
        recommendId: Long? = null,
        recommendStringId: String? = null,
        source: String,
        recommendScene: RecommendScene? = null,
        utmRtId: String? = null
    ) : this(recommendId, recommendStringId, source, recommendScene) {
        this.utmRtId = utmRtId
    }
}
