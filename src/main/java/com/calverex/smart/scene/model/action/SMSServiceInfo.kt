package com.calverex.smart.scene.model.action

/**
 * The cloud's answer when a phone number is checked for SMS notices.
 */
data class SMSServiceInfo(
    var mobile: String? = null,
    var countryCode: String? = null,
    var valid: Boolean = false,
)
