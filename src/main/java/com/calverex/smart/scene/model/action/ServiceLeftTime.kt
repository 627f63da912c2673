package com.calverex.smart.scene.model.action

/**
 * How many phone-call or SMS notices the user may still send, and the text describing the
 * package bought.
 */
data class ServiceLeftTime(
    var remainingTimes: Long = 0,
    var packageDesc: String? = null,
)
