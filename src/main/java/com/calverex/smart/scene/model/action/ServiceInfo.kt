package com.calverex.smart.scene.model.action

/**
 * A value-added notice service (phone call or SMS) of the user, as the cloud lists them.
 */
data class ServiceInfo(
    var id: Long = 0,
    var name: String? = null,
    var type: String? = null,
    var leftTimes: Int = 0,
)
