package com.calverex.smart.scene.model.condition

/**
 * A home member that a "member comes home" condition can name.
 */
data class LockDeviceMember(
    val memberAvatar: String?,
    val memberName: String?,
    val memberId: Long,
    val checked: Boolean,
)
