/*
 * Builds and sends the room and room-tag requests for a home identified by gid. Each method fills
 * ApiParams with an API name, a version and post data, then passes it to the inherited
 * asyncRequest or asyncArrayList together with the expected result type. Room groups are fetched
 * in one batch call that bundles the room-map and tag-list requests. BatchRoomGroupsListener sends
 * the batch reply back into parseRoomGroups, which merges both parts into RoomGroupBean objects
 * ordered by tag display order, with ungrouped rooms last. Results and errors reach callers only
 * through the listener or IResponse passed in.
 */
package com.calverex.smart.family

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.bean.ApiBean
import com.calverex.smart.android.network.bean.ApiResponeBean
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.bean.RoomInfoVO
import com.calverex.smart.family.bean.RoomTagVO
import com.calverex.smart.family.bean.RoomWithTagsResultVO

internal class RoomBusiness : Business() {


    companion object {
        /**
         * Not private because parseRoomGroups matches batch responses against this name and
         * roomTagListApi, so each must equal the API name used by its build method.
         */
        const val roomGroupMapApi = "m.life.group.room.map.get"
        private const val roomListApi = "thing.m.room.list"
        const val roomTagListApi = "thing.m.roomtag.list"
        private const val roomTagAddApi = "thing.m.roomtag.add"
        private const val roomTagRemoveApi = "thing.m.roomtag.remove"
        private const val roomTagRenameApi = "thing.m.roomtag.name.update"
        private const val roomTagSortApi = "thing.m.roomtag.sort"
        private const val roomAddApi = "thing.m.room.add"

        private const val roomTagManageApi = "thing.m.room.tag.manage"
    }

    /**
     * 重定义房间标签
     */
    fun renameRoomTag(roomTagId: Long, name: String, callback: ResultListener<String>) {
        val apiParams = ApiParams(roomTagRenameApi, "1.0")
        apiParams.putPostData("roomTagId", roomTagId)
        apiParams.putPostData("name", name)
        asyncRequest(apiParams, String::class.java, callback)
    }

    /**
     * 新增房间标签
     */
    fun addRoomTag(gid: Long, name: String, callback: ResultListener<Long>) {
        val apiParams = ApiParams(roomTagAddApi, "1.0")
        apiParams.putPostData("gid", gid)
        apiParams.putPostData("name", name)
        asyncRequest(apiParams, Long::class.javaPrimitiveType, callback)
    }

    /**
     * 排序房间标签
     */
    fun sortRoomTags(gid: Long, roomTagIds: List<String>, callback: ResultListener<String>) {
        val apiParams = ApiParams(roomTagSortApi, "1.0")
        apiParams.putPostData("gid", gid)
        // The id list goes into the post data in the order given.
        apiParams.putPostData("roomTagIds", roomTagIds)
        asyncRequest(apiParams, String::class.java, callback)
    }

    /**
     * 新增房间
     */
    fun addRoom(
        gid: Long,
        name: String,
        roomTagIds: List<String>,
        callback: ResultListener<String>
    ) {
        val apiParams = ApiParams(roomAddApi, "3.0")
        apiParams.putPostData("gid", gid)
        apiParams.putPostData("name", name)
        apiParams.putPostData("roomTagIds", roomTagIds)
        asyncRequest(apiParams, String::class.java, callback)
    }

    /**
     * 分组房间标签
     */
    fun getRoomTagGroups(gid: Long, callback: IResponse<ArrayList<RoomGroupBean>>) {
        val apiParams = ApiParams(roomTagListApi, "1.0")
        apiParams.putPostData("gid", gid)
        // Uses the same tag-list API as getRoomTagList, but RoomTagListListener turns each
        // RoomTagVO into a RoomGroupBean with no rooms before calling back.
        asyncArrayList(apiParams, RoomTagVO::class.java, RoomTagListListener(callback))
    }

    /**
     * 批量获取房间标签
     */
    fun buildRoomTagListApi(gid: Long): ApiBean {
        // Unlike the direct calls, this batch item also sets gid on the params and requires a
        // session. getRoomGroups places the returned ApiBean in a batchInvoke list.
        val apiParams = ApiParams(roomTagListApi, "1.0")
        apiParams.gid = gid
        apiParams.putPostData("gid", gid)
        apiParams.isSessionRequire = true
        return ApiBean(apiParams)
    }


    fun manageRoomsWithTags(
        gid: Long,
        roomTagIds: List<String>,
        roomIdSorts: Map<String, List<String>>,
        callback: ResultListener<String>
    ) {
        // Wraps the map of room id lists in a fastjson JSONObject so that it is logged and posted
        // as a single JSON object under roomGroupIds.
        val orderMap = JSONObject(roomIdSorts)
        L.d("RoomListBusiness", "managerRoomWithTagsList:${orderMap.toJSONString()}")

        val apiParams = ApiParams(roomTagManageApi, "1.0")
        apiParams.putPostData("gid", gid)
        apiParams.putPostData("roomTagIds", roomTagIds)
        apiParams.putPostData("roomGroupIds", orderMap)
        asyncRequest(apiParams, String::class.java, callback)
    }

    /**
     * 分组房间标签
     */
    fun getRoomGroups(gid: Long, listener: IResponse<ArrayList<RoomGroupBean>>) {
        // The order of the two requests does not matter for parsing, because parseRoomGroups
        // identifies each response by its API name.
        val apiBeans: MutableList<ApiBean?> = ArrayList<ApiBean?>()
        apiBeans.add(buildRoomMapApi(gid))
        apiBeans.add(buildRoomTagListApi(gid))

        val roomBusiness = this
        batchInvoke(
            gid,
            apiBeans,
            BatchRoomGroupsListener(listener, roomBusiness)
        )
    }

    fun parseRoomGroups(
        apiResponses: ArrayList<ApiResponeBean?>?,
        listener: IResponse<ArrayList<RoomGroupBean>>
    ) {
        // Starts empty so that a missing tag-list response yields no tagged groups; roomPainds
        // stays null when the map response is absent.
        var tagPaineds: MutableList<RoomTagVO> = ArrayList()
        var roomPainds: RoomWithTagsResultVO? = null

        if (apiResponses != null) {
            for (apiResponse in apiResponses) {
                if (apiResponse == null) {
                    continue
                }

                // The first failed response for either API reports its error and returns, so
                // onSuccess is never called for a partly failed batch.
                if (apiResponse.getApi() == roomGroupMapApi) {
                    if (!apiResponse.isSuccess) {
                        listener.onError(apiResponse.getErrorCode(), apiResponse.getErrorMsg())
                        return
                    }
                    roomPainds = JSON.parseObject<RoomWithTagsResultVO>(
                        apiResponse.getResult(),
                        RoomWithTagsResultVO::class.java
                    )
                } else if (apiResponse.getApi() == roomTagListApi) {
                    if (!apiResponse.isSuccess) {
                        listener.onError(apiResponse.getErrorCode(), apiResponse.getErrorMsg())
                        return
                    }
                    tagPaineds = JSON.parseArray(apiResponse.getResult(), RoomTagVO::class.java)
                }
            }
        }

        val groups = ArrayList<RoomGroupBean>()
        val allRooms: MutableList<RoomBean> = ArrayList<RoomBean>()

        // 处理未分组列表
        if (roomPainds != null && roomPainds.rooms != null) {
            // Each room's index is its position in the server's list, so the later sort keeps this
            // order.
            for ((i, roomPaind) in roomPainds.rooms.withIndex()) {
                allRooms.add(RoomBean(roomPaind.id, roomPaind.name, 0, i))
            }
        }
        if (allRooms.size > 1) {
            allRooms.sortWith(compareBy { it.index })
        }

        // 处理分组列表
        if (!tagPaineds.isEmpty()) {
            for (tag in tagPaineds) {
                val rooms: MutableList<RoomBean> = ArrayList<RoomBean>()

                // A tag's rooms are looked up by the tag id as a string key. A tag with no entry
                // still produces a group with an empty room list.
                if (roomPainds != null && roomPainds.roomGroupMap != null && roomPainds.roomGroupMap
                        .get(tag.id.toString()) != null
                ) {
                    for ((i, roomPaind) in roomPainds.roomGroupMap
                        .get(tag.id.toString())!!.withIndex()) {
                        rooms.add(RoomBean(roomPaind.id, roomPaind.name, 0, i))
                    }
                }
                if (rooms.size > 1) {
                    rooms.sortWith(compareBy { it.index })
                }
                // The group's index is the tag's displayOrder, which the sort below uses.
                groups.add(RoomGroupBean(tag.id, tag.name, rooms, tag.displayOrder))
            }
        }
        // Example: tag A has displayOrder 2 and tag B has 1, the map holds r1 under B's id, and
        // rooms holds r2. The result is B[r1], A[], then the id-0 group [r2].
        if (groups.size > 1) {
            groups.sortWith(compareBy { it.index })
        }
        if (!allRooms.isEmpty()) {
            // This group is added after sorting, with id 0, an empty name and index Int.MAX_VALUE,
            // so the remaining rooms always end up last. It is left out when there are none.
            groups.add(RoomGroupBean(0, "", allRooms, Int.MAX_VALUE))
        }

        // If apiResponses is null, or both lists are empty, the listener receives an empty list.
        listener.onSuccess(groups)
    }

    fun buildRoomMapApi(gid: Long): ApiBean {
        val apiParams = ApiParams(roomGroupMapApi, "1.0")
        apiParams.gid = gid
        apiParams.putPostData("gid", gid)
        apiParams.isSessionRequire = true
        return ApiBean(apiParams)
    }

    fun batchInvoke(
        gid: Long,
        apis: List<ApiBean?>?,
        listener: ResultListener<ArrayList<ApiResponeBean?>?>?
    ) {
        // All bundled requests travel as one request, and its reply is parsed as one
        // ApiResponeBean per bundled API.
        val apiParams = ApiParams("thing.m.api.batch.invoke", "1.0")
        apiParams.putPostData("apis", apis)
        // The bean list is serialized only when logging is on.
        if (L.getLogStatus()) {
            L.d("Business", "apiBatch: " + JSON.toJSONString(apis))
        }
        apiParams.gid = gid
        apiParams.isSessionRequire = true
        asyncArrayList(apiParams, ApiResponeBean::class.java, listener)
    }

    fun getRoomList(gid: Long, listener: ResultListener<ArrayList<RoomInfoVO>>) {
        // The room list uses version 3.0 and returns RoomInfoVO items directly to the listener.
        val apiParams = ApiParams(roomListApi, "3.0")
        apiParams.putPostData("gid", gid)
        asyncArrayList(apiParams, RoomInfoVO::class.java, listener)
    }

    /**
     * 删除房间标签
     */
    fun removeRoomTag(roomTagId: Long, callback: ResultListener<Boolean>) {
        val apiParams = ApiParams(roomTagRemoveApi, "1.0")
        apiParams.putPostData("roomTagId", roomTagId)
        // The result is parsed as a primitive boolean.
        asyncRequest(apiParams, Boolean::class.javaPrimitiveType, callback)
    }

    /**
     * 获取房间标签列表
     */
    fun getRoomTagList(gid: Long, callback: ResultListener<ArrayList<RoomTagVO>>) {
        val apiParams = ApiParams(roomTagListApi, "1.0")
        apiParams.putPostData("gid", gid)
        asyncArrayList(apiParams, RoomTagVO::class.java, callback)
    }
}
