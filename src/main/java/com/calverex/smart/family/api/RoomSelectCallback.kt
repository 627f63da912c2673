package com.calverex.smart.family.api

/** Hears the one room chosen in the room picker; 0 or null when no room was chosen. */
interface RoomSelectCallback {
    fun onCompleteSelected(roomId: Long?)
}
