/*
 * Holds a room's id and display name as an immutable value.
 */
package com.calverex.smart.scene.business.util

data class RoomData(val roomId: Long, val roomName: String)
