/*
 * Declares a service contract for showing a room-choosing dialog: one variant reports a single
 * selection, and the other takes device ids and reports through a check callback.
 */
package com.calverex.smart.family.api

import androidx.fragment.app.FragmentActivity

import com.calverex.smart.api.service.MicroService

abstract class AbsFamilyRoomChooseService : MicroService() {
    abstract fun showChooseRoomDialog(
        activity: FragmentActivity,
        isUnLocateRoom: Boolean? = false,
        locationId: Long? = null,
        selectCallback: RoomSelectCallback
    )

    abstract fun showChooseRoomDialog(
        activity: FragmentActivity,
        deviceIds: List<Long>? = null,
        selectCallback: RoomCheckCallback
    )
}
