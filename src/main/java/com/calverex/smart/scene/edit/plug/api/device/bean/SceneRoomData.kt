/*
 * Holds a room's numeric space id and its display title.
 */
package com.calverex.smart.scene.edit.plug.api.device.bean

data class SceneRoomData(
    val spaceId: Long,
    val title: String
)
