/*
 * Carries one mutable map of string keys to string values.
 */
package com.calverex.smart.login.captcha.api.event.model

data class TicketEventModel(
    var map: Map<String, String>
)
