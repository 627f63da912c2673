/*
 * Handles room and room-tag requests by passing each one to a RoomBusiness that is created lazily,
 * then turning its Business.ResultListener callbacks into calls on the caller's IResponse. When
 * all room groups are fetched, RoomListResponse sets each room's devSize from the home plugin's
 * data. saveRoomList then stores the list in an in-memory map keyed by home id and also as JSON in
 * preferences. getAllRoomsListFromLocal reads that preference back, replaces the map entry when
 * the stored text is non-empty, and returns a sorted copy. Each listener passes failures on as
 * errorCode and errorMsg, and replaces a null result with a default.
 */
package com.calverex.smart.family

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.usecase.interf.IRoomTagUseCase
import com.calverex.smart.interior.api.IThingHomePlugin

class RoomTagUseCaseImpl: IRoomTagUseCase {
    companion object {
        /**
         * Prefix for the preference key, with the home id appended as text; for example, home 42
         * gives "s_home_all_rooms_data42".
         */
        val ROOMS_DATA_KEY = "s_home_all_rooms_data"
    }

    private val homePlugin = PluginManager.service(IThingHomePlugin::class.java)
    /**
     * RoomBusiness is built on the first getBusiness call, and every later request reuses that
     * same instance.
     */
    private val business: Lazy<RoomBusiness> = lazy { RoomBusiness() }

    /**
     * Keyed by homeId.toString(). It is written by saveRoomList and refreshed from preferences by
     * getAllRoomsListFromLocal.
     */
    private val roomListCache = HashMap<String, List<RoomGroupBean>>()


    override fun onDestroy() {
        getBusiness()?.onDestroy()
    }

    override fun getAllRoomLists(homeId: Long,callback: IResponse<ArrayList<RoomGroupBean>>) {
        // RoomListResponse receives this instance and homeId so that a successful fetch can be
        // enriched and cached before the caller's callback runs.
        getBusiness().getRoomGroups(homeId, RoomListResponse(callback,this,homeId))
    }

    override fun managerAndSortRoomInTagsList(
        homeId: Long,
        roomTagIds: List<String>,
        roomGroupIds: Map<String, List<String>>,
        callback: IResponse<String>
    ) {
        getBusiness().manageRoomsWithTags(homeId,roomTagIds,roomGroupIds,ManageRoomTagsListener(callback))
    }

    override fun getRoomTagList(homeId: Long,callback: IResponse<ArrayList<RoomGroupBean>>){
        // The caller's callback goes straight to RoomBusiness, so these results skip devSize
        // enrichment and are not cached.
        getBusiness().getRoomTagGroups(homeId,callback)
    }


    override fun removeRoomTag(
        homeId: Long,
        callback: IResponse<Boolean>
    ) {
        getBusiness().removeRoomTag(homeId,RemoveRoomTagListener(callback))
    }

    override fun addRoomWithTag(
        homeId: Long,
        name: String,
        roomTagIds: List<String>,
        callback: IResponse<String>
    ) {
        getBusiness().addRoom(homeId,name,roomTagIds,AddRoomWithTagListener(callback))
    }

    override fun addRoomTag(homeId: Long, name: String, callback: IResponse<String>) {
        // RoomTagAddListener turns the Long result into a String before passing it to the caller.
        getBusiness().addRoomTag(homeId,name,RoomTagAddListener(callback))
    }

    override fun updateRoomTagName(homeId: Long, name: String, callback: IResponse<String>) {
        getBusiness().renameRoomTag(homeId,name,UpdateRoomTagNameListener(callback))
    }

    override fun updateRoomTagSortInList(
        homeId: Long,
        roomTagIds: List<String>,
        callback: IResponse<String>
    ) {
        getBusiness().sortRoomTags(homeId,roomTagIds,UpdateRoomTagSortListener(callback))
    }

    override fun getAllRoomsListFromLocal(homeId: Long): List<RoomGroupBean> {
        //本地缓存不为空时,覆盖内存中的数据
        val data = PreferencesUtil.getString(ROOMS_DATA_KEY + homeId)
        L.d("TAG","getAllRoomsList:${data}")
        // If the stored text is empty, parsing is skipped and any entry already in memory is used
        // instead; if neither exists, an empty list is returned.
        if (data.isNotEmpty()){
            val family = JSON.parseArray(data, RoomGroupBean::class.java)
            roomListCache[homeId.toString()] = family
        }
        // A new list is returned, so sorting it never reorders the list held in roomListCache.
        val allRoomList = ArrayList<RoomGroupBean>()
        roomListCache[homeId.toString()]?.run {
            allRoomList.addAll(this)
        }
        if(allRoomList.isNotEmpty()){
            // The order comes from RoomGroupComparator.
            allRoomList.sortWith(RoomGroupComparator())
        }
        return allRoomList
    }

    internal fun getBusiness(): RoomBusiness = business.value

    class RoomListResponse(private val response: IResponse<ArrayList<RoomGroupBean>>,
                           private val roomTagUseCase: RoomTagUseCaseImpl,
                           private val homeID: Long
        ): IResponse<ArrayList<RoomGroupBean>>{
        override fun onSuccess(result: ArrayList<RoomGroupBean>) {
            // Each room's devSize becomes its device count plus its group count. For example, 3
            // devices and 1 group give 4. A missing data instance or a missing list counts as 0.
            for (groupBean in result) {
                groupBean.rooms?.run {
                    for (roomBean in this) {
                        //在下发房间的时候把房间里面的设备数和群组数传递过去给UI使用
                        roomBean.devSize =
                            (roomTagUseCase.homePlugin.getDataInstance()?.getRoomDeviceList(roomBean.roomId)?.size
                                ?: 0) +
                                    (roomTagUseCase.homePlugin.getDataInstance()?.getRoomGroupList(roomBean.roomId)?.size ?: 0)
                    }
                }
            }

            // The list is saved before the caller is notified, so a getAllRoomsListFromLocal call
            // made inside onSuccess already sees the new data.
            roomTagUseCase.saveRoomList(homeID,result)
            response.onSuccess(result)
        }

        override fun onError(errorCode: String?, errorMsg: String?) {
            // On failure nothing is cached, and the previously saved list stays in place.
            response.onError(errorCode, errorMsg)
        }

    }

    fun saveRoomList(homeID:Long,roomlist:ArrayList<RoomGroupBean>){
        roomListCache.remove(homeID.toString())
        // A copy is stored, so later changes to the caller's list do not change the cache.
        roomListCache[homeID.toString()] = ArrayList(roomlist)

        // DisableCircularReferenceDetect makes fastjson write repeated objects in full instead of
        // as $ref references, so the stored text is plain JSON that parseArray reads straight back
        // into RoomGroupBean objects.
        val localStr = JSON.toJSONString(roomlist,SerializerFeature.DisableCircularReferenceDetect)
        L.d("TAG","saveHomeAllRoomListDataToLocal:$localStr")
        PreferencesUtil.set(ROOMS_DATA_KEY + homeID, localStr)
    }

    class ManageRoomTagsListener(private val response: IResponse<String>): Business.ResultListener<String> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            // bizResult is ignored on failure. Null codes or messages are passed through as null.
            response.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            // A null result is reported as an empty string instead of null.
            response.onSuccess(bizResult ?: "")
        }

    }

    class RemoveRoomTagListener(private val response: IResponse<Boolean>):
        Business.ResultListener<Boolean> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: Boolean?,
            apiName: String?
        ) {
            response.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: Boolean?,
            apiName: String?
        ) {
            // A success with a null result is reported as true.
            response.onSuccess(bizResult ?: true)
        }
    }

    class AddRoomWithTagListener(private val response: IResponse<String>):
        Business.ResultListener<String> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            response.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            response.onSuccess(bizResult ?: "")
        }
    }

    class RoomTagAddListener(private val response: IResponse<String>):
        Business.ResultListener<Long> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: Long?,
            apiName: String?
        ) {
            response.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: Long?,
            apiName: String?
        ) {
            // The new tag id arrives as a Long and is passed on as text; for example, 1001 becomes
            // "1001", and null becomes "".
            response.onSuccess(bizResult?.toString() ?:"")
        }
    }

    class UpdateRoomTagNameListener(private val response: IResponse<String>):
        Business.ResultListener<String> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            response.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            response.onSuccess(bizResult ?: "")
        }
    }

    class UpdateRoomTagSortListener(private val response: IResponse<String>):
        Business.ResultListener<String> {
        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            response.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(
            bizResponse: BusinessResponse?,
            bizResult: String?,
            apiName: String?
        ) {
            response.onSuccess(bizResult ?: "")
        }
    }
}
