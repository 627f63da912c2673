/*
 * Pairs an action id with an event id to look up log details.
 */
package com.calverex.smart.scene.core.domain.log

data class LogDetailWithEventIdParams(
    val actionId: String,
    val eventId: String
)
