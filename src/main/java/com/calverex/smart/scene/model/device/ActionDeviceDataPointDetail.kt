package com.calverex.smart.scene.model.device

/**
 * One data point an existing device action sets, as read back from the action's executor property
 * ({dpId: value}): the dp id and the value it is set to.
 */
data class ActionDeviceDataPointDetail(
    val dpId: Int,
    val value: Any? = null,
)
