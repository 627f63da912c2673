package com.calverex.smart.personal.center.plug.cell.base

/** What a tab row may ask of its cell: report a menu click, and the link configured for the cell. */
class PersonalTabCellCallback(private val cell: PersonalTabCell) {

    fun trackMenuEvent(tag: String?, eventName: String?) {
        cell.trackMenuEvent(tag, eventName)
    }

    fun getCustomLink(): String? = cell.getCustomLink()
}
