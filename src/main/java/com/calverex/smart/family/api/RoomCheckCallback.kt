package com.calverex.smart.family.api

/** Hears the rooms ticked in the room picker when several may be chosen. */
interface RoomCheckCallback {
    fun onCompleteSelected(roomIds: List<Long>)
}
