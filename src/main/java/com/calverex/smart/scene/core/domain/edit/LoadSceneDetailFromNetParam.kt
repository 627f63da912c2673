/*
 * Input shared by both network detail use cases, forwarded unchanged.
 */
package com.calverex.smart.scene.core.domain.edit

data class LoadSceneDetailFromNetParam(
    val relationId: Long,
    val sceneId: String,
)
