package com.calverex.smart.call.module.api.bean

import com.alibaba.fastjson.JSONObject

/**
 * One call signal as it comes in a push or message: the event, who calls whom (curId, targetId,
 * the app device), the session, how long the call rings (ms), and the business extra (bizType,
 * channelType...).
 */
data class EventMessage(
    val event: ThingCallEvent,
    val callType: ThingCallType,
    val appDeviceId: String,
    val curId: String,
    val targetId: String,
    val sessionId: String,
    val timeout: Long,
    val extra: Map<String, Any?>?
)

/** Reads a signal from its JSON form; absent strings read as empty. */
fun JSONObject.toMessage(): EventMessage = EventMessage(
    ThingCallEvent.from(getString("event")),
    ThingCallType.from(getIntValue("callType")),
    getString("appDeviceId") ?: "",
    getString("curId") ?: "",
    getString("targetId") ?: "",
    getString("sessionId") ?: "",
    getLongValue("timeout"),
    getJSONObject("extra")
)
