package com.calverex.smart.scene.model.home

/**
 * What the scene list is narrowed to: the home (relation), the rooms and device categories
 * chosen, and whether scenes bound to no room are wanted.
 */
data class SelectionsParams(
    val relationId: Long?,
    val roomIds: List<String> = emptyList(),
    val categories: List<String> = emptyList(),
    val needUnboundRoom: Boolean = false,
)
