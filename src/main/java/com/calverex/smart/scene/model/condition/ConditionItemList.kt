package com.calverex.smart.scene.model.condition

/**
 * The condition kinds a home offers: device ones and environment (weather) ones.
 */
data class ConditionItemList(
    var devConds: List<ConditionItemDetail>? = null,
    var envConds: List<ConditionItemDetail>? = null,
)
