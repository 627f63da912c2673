/*
 * Callbacks for deleting a room and for reporting a new order of tags and of the rooms under each
 * tag.
 */
package com.calverex.smart.family.roomwithtag.adapter

interface RoomWithTagSortListener {
    /**
     * 调用删除房间
     */
    fun onDeleteRoom(roomId: Long,position: Int,roomGroupId : Long,roomName : String,type: Int = 0)

    /**
     * 标签或者房间排序
     */
    fun onSortChanged(tagsList : MutableList<String> , roomList : MutableMap<String,MutableList<String>>)
}
