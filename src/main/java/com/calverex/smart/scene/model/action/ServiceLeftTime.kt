package com.calverex.smart.scene.model.action

/**
 * How many phone-call or SMS notices the user may still send, and whether the service is bought.
 */
data class ServiceLeftTime(
    var leftTimes: Int = 0,
    var totalTimes: Int = 0,
    var purchased: Boolean = false,
)
