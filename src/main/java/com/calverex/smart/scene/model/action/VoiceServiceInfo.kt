package com.calverex.smart.scene.model.action

/**
 * The phone-call notice setting the cloud keeps for a notice key: the members it calls.
 */
data class VoiceServiceInfo(
    var userList: List<NoticeUser>? = null,
)
