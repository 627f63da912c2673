package com.calverex.smart.scene.model.condition

/**
 * The condition kinds a home offers: device ones, environment (weather) ones and security
 * (arming) ones.
 */
data class ConditionItemList(
    var devConds: List<ConditionItemDetail>? = null,
    var envConds: List<ConditionItemDetail>? = null,
    var securityConds: List<ConditionItemDetail>? = null,
)
