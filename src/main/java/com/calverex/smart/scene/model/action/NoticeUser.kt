package com.calverex.smart.scene.model.action

/**
 * A home member a phone-call or SMS notice goes to.
 */
data class NoticeUser(
    var uid: String? = null,
    var username: String? = null,
    var mobile: String? = null,
)
