package com.calverex.smart.personal.message.core.bean

/**
 * A device whose alarms can be sent to LINE: checked when it already is, selected while the user
 * picks it in the list.
 */
class LinePushDeviceBean {
    var devId: String? = null
    var name: String? = null
    var icon: String? = null
    var checked: Boolean = false
    var isSelected: Boolean = false

    /** The list adapter ticks a device in this form. */
    fun setIsSelected(selected: Boolean) {
        isSelected = selected
    }
}
