/*
 * Offers the room-choosing dialog as a registered service in two variants. One takes a list of
 * group ids and a check callback; the other takes a share flag, a single group id and a select
 * callback. Both first test whether admin permission is restricted. If it is, they show a
 * no-permission tip and return without opening DevChooseRoomFragment or invoking the callback.
 */
package com.calverex.smart.family

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.family.api.AbsFamilyRoomChooseService
import com.calverex.smart.family.api.RoomCheckCallback
import com.calverex.smart.family.api.RoomSelectCallback
import com.calverex.smart.family.roomwithtag.fragement.DevChooseRoomFragment
import com.calverex.smart.family.utils.isAdminPermissionRestricted
import com.calverex.smart.family.utils.showNoManagerPermissionTip
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The annotation's string is the fully qualified name of the abstract service this class extends.
 */
@ThingService("com.calverex.smart.family.api.AbsFamilyRoomChooseService")
class FamilyRoomChooseService : AbsFamilyRoomChooseService() {

    override fun showChooseRoomDialog(
        activity: FragmentActivity,
        groupId: List<Long>?,
        callback: RoomCheckCallback
    ) {
        if (isAdminPermissionRestricted()) {
            activity.showNoManagerPermissionTip()
            return
        }
        DevChooseRoomFragment.show(activity, groupId, callback)
    }

    override fun showChooseRoomDialog(
        activity: FragmentActivity,
        isShareBusiness: Boolean?,
        gid: Long?,
        callback: RoomSelectCallback
    ) {
        if (isAdminPermissionRestricted()) {
            activity.showNoManagerPermissionTip()
            return
        }
        DevChooseRoomFragment.show(activity, isShareBusiness, gid, callback)
    }
}
