/*
 * Input for LoadSceneDetailUseCase; isForce defaults to false when omitted.
 */
package com.calverex.smart.scene.core.domain.edit

data class LoadSceneDetailParam(
    val relationId: Long,
    val sceneId: String,
    val isForce: Boolean = false,
)
