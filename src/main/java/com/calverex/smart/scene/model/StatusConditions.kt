package com.calverex.smart.scene.model

/**
 * The status conditions (the "while" list) of the scene being edited.
 */
data class StatusConditions<T>(val conditions: List<T>?)
