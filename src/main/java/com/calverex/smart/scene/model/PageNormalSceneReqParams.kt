package com.calverex.smart.scene.model

/**
 * One page of a home's scenes of one type (tap-to-run or automation) to fetch; no page or size
 * asks for all of them.
 */
data class PageNormalSceneReqParams(
    val relationId: Long?,
    val sceneType: Int,
    val page: Int? = null,
    val pageSize: Int? = null,
)
