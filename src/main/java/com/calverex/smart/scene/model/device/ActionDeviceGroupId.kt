package com.calverex.smart.scene.model.device

/**
 * The devices and groups of a home that can take part in scene actions (cloud bean).
 */
data class ActionDeviceGroupId(
    var deviceIds: List<String>? = null,
    var groupIds: List<Long>? = null,
    /** Extra per-device settings (infrared devices): device id -> key -> value. */
    var exts: Map<String, Map<String, String>>? = null,
)
