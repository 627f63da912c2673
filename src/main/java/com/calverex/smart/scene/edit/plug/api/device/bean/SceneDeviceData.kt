/*
 * Identifies one device or, when isGroup is true, a group.
 */
package com.calverex.smart.scene.edit.plug.api.device.bean

data class SceneDeviceData(
    val identifier: String?,
    val isGroup: Boolean
)
