/*
 * Holds one room's display data together with flags read by the drag list. The ItemData accessors
 * return those flags and a stored visibility value, and moving to another recycler is always
 * allowed.
 */
package com.calverex.smart.family.roomwithtag.adapter

import com.calverex.smart.family.roomwithtag.iview.drag.ItemData

class DragRoomItem(
    var roomName: String = "",
    var roomId: Long = 0L,
    var roomDevNum: Int = 0,
    var visibe: Int = 0,
    var isDrag: Boolean = true,
    var isMove: Boolean = true,
) : ItemData {

    override fun isCanDrag(): Boolean = isDrag

    override fun isCanMove(): Boolean = isMove

    override fun setVisibility(visibility: Int) {
        visibe = visibility
    }

    override fun getVisibility(): Int = visibe

    override fun isCanChangeRecycler(): Boolean = true
}
