package com.calverex.smart.group.bean

/**
 * A device a group save could not add or remove (failType tells which), as the failure list shows
 * it: its name, icon, room and home.
 */
class UpdateGroupDeviceFailBean {
    var failType: Int = 0
    var devName: String? = null
    var iconUrl: String? = null
    var belongRoomName: String? = null
    var belongHomeName: String? = null
}
