package com.calverex.smart.scene.business.eventbus

/**
 * A condition chosen outside the device data point list (an extension condition) is complete.
 * type 0 ends the choosing flow with data (the condition, or null) as its result; other types
 * leave the flow open.
 */
data class ExtConditionCompletedModel(
    val type: Int = 0,
    val data: Any? = null,
)
