/*
 * Holds one device's display state for a list item, with identity, status flags and room fixed,
 * while isSelect and isHideInRoom stay mutable.
 */
package com.calverex.smart.home.adv.api.bean

data class DeviceItemUIBean(
    val index: Int = 0,
    val id: String = "",
    val name: String = "",
    val icon: String? = "",
    val isOnline: Boolean = true,
    val isBluetooth: Boolean = false,
    val isLocal: Boolean = false,
    val isShare: Boolean = false,
    val isGroup: Boolean = false,
    val roomId: Long = -1L,
    val room: String? = "",
    var isSelect: Boolean = false,
    var isHideInRoom: Boolean = false,
) {
    /**
     * Only id is set, and every other field keeps its default, so the device counts as online.
     */
    constructor(id: String) : this(
        index = 0,
        id = id
    )

    /**
     * Unlike the one-argument constructor, this one marks the device offline.
     */
    constructor(id: String, isGroup: Boolean) : this(
        id = id,
        name = "",
        icon = "",
        isOnline = false,
        isGroup = isGroup
    )

    /**
     * Omits index, isSelect and isHideInRoom, so beans differing only in those print alike.
     */
    override fun toString(): String {
        return "{id='$id', name='$name', icon=$icon, isOnline=$isOnline, isBluetooth=$isBluetooth, " +
            "isLocal=$isLocal, isShare=$isShare, isGroup=$isGroup, roomId=$roomId, room=$room}"
    }
}
