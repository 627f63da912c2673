package com.calverex.smart.scene.model.action

/**
 * The SMS notice setting the cloud keeps for a notice key: the members it texts.
 */
data class SMSServiceInfo(
    var userList: List<NoticeUser>? = null,
)
