package com.calverex.smart.scene.model.device

/**
 * A face registered on a face-recognition device, for "face recognised" conditions (cloud bean).
 */
data class FaceDeviceMember(
    var id: Long = 0,
    var name: String? = null,
    var avatarUrl: String? = null,
    var devId: String? = null,
)
