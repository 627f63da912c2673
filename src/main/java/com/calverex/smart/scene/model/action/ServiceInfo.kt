package com.calverex.smart.scene.model.action

/**
 * A value-added notice service of the user, as the cloud lists them: its kind (nameKey, e.g.
 * "sms" or "mobileVoiceSend"), its name and the page where it is bought.
 */
data class ServiceInfo(
    var id: Long = 0,
    var name: String? = null,
    var nameKey: String? = null,
    var url: String? = null,
)
