/*
 * Pairs a numeric relationId with a string sceneId as one immutable value.
 */
package com.calverex.smart.scene.core.domain

data class DeleteSceneParam(val relationId: Long, val sceneId: String)
