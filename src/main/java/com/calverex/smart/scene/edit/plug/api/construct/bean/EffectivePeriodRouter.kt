/*
 * Carries the effective period route's input: a nullable pre-condition string and an isFromRn
 * flag.
 */
package com.calverex.smart.scene.edit.plug.api.construct.bean

data class EffectivePeriodRouter(
    val preConditionString: String?,
    val isFromRn: Boolean
)
