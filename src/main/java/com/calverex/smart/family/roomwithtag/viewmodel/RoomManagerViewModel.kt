/*
 * Holds the state and actions of the room and room-tag management screen for the home that is
 * current when the ViewModel is created. The family service and the room-tag use case are resolved
 * once in init, and every later call uses them. Room add and delete try the custom room management
 * service first and fall back to the home SDK. Tag operations go only through the use case. After
 * success, calls post to the LiveData fields and usually call getRoomList so the observed list is
 * fetched again. Two flags record what changed, and onCleared reads them to push room order to the
 * home plugin and to post a home refresh event.
 */
package com.calverex.smart.family.roomwithtag.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.ext.getService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.family.FamilyManagerCoreKit
import com.calverex.smart.family.bean.DeviceInRoomBean
import com.calverex.smart.family.bean.FamilyBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.bean.TRoomBean
import com.calverex.smart.family.usecase.interf.IRoomTagUseCase
import com.calverex.smart.family.utils.SingleLiveEvent
import com.calverex.smart.family.utils.logHomeRoom
import com.calverex.smart.home.adv.api.event.HomeRefreshEvent
import com.calverex.smart.home.adv.api.interf.IResponse
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.home.sdk.callback.IThingGetRoomListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.home.sdk.callback.IThingRoomResultCallback
import com.calverex.smart.homepage.api.AbsHomepageService
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.interior.enums.BizParentTypeEnum
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * 房间管理
 */
class RoomManagerViewModel : ViewModel() {

    var familyBean: FamilyBean? = null

    /**
     * Room groups shown on screen. Only getRoomList posts to it, with either the remote result or
     * the local fallback.
     */
    private var _allRoomLsit = MutableLiveData<List<RoomGroupBean>>()
    /**
     * Exposes the same mutable object as the private field, not a read-only copy, so observers see
     * every value posted to it.
     */
    var allRoomLsit = _allRoomLsit

    /**
     * Fires once with the error message, and only when the remote room fetch fails and the local
     * cache is also empty.
     */
    private var _getRoomsFail = SingleLiveEvent<String>()
    var requestRoomsFail = _getRoomsFail

    /**
     * Carries the error message from any failed add, delete, tag or sort call.
     */
    private var _actionFail = SingleLiveEvent<String>()
    var requestActionFail = _actionFail

    /**
     * Receives one of the companion action codes so an observer can tell which operation
     * succeeded. Room deletion reports through deleteRoomSuccess instead.
     */
    private var _actionSuccess = MutableLiveData<Int>()
    var requestActionSuccess = _actionSuccess

    /**
     * Receives the id of the room that was just deleted, from either deletion path.
     */
    private var _actionDeleteRoomSuccess = MutableLiveData<Long>()
    var deleteRoomSuccess = _actionDeleteRoomSuccess

    /**
     * Resolved once in init. If it is null, the SDK fallbacks, cache reads and getTRoomBean's
     * lookups do nothing or return empty results.
     */
    private var mAbsFamilyService: AbsFamilyService? = null

    /**
     * Captured once in init, and 0 when the family service or its current home id is missing. If
     * the user switches homes later, this value is not updated.
     */
    var homeId: Long = 0L

    //是否删除了房间
    var isRoomDelete = false

    //是否更新了房间
    var isRoomUpdate = false

    /**
     * Codes posted on requestActionSuccess. Compare them against the value observed, not against
     * the order of calls.
     */
    companion object {
        //房间添加到标签
        val ACTION_SORT_ROOM_WITH_TAG = 1

        //删除房间
        val ACTION_DELETE_ROOM = 2

        //添加房间
        val ACTION_ADD_ROOM = 3

        //添加标签
        val ACTION_ADD_ROOM_TAG = 4

        //更新标签名
        val UPDATE_ROOM_TAG_NAME = 5

        //删除房间标签
        val ACTION_DELETE_ROOM_TAG = 6
    }

    /**
     * Comes from FamilyManagerCoreKit. When it is null, getRoomList, the tag operations and the
     * local room list silently do nothing or return empty.
     */
    private var mRoomTagUseCase: IRoomTagUseCase? = null

    /**
     * Stays true unless the current home bean reports role 0 or -1.
     */
    var isHomeAdmin: Boolean = true

    init {
        mAbsFamilyService =
            MicroContext.getServiceManager()
                .findServiceByInterface(AbsFamilyService::class.java.name)
        // The elvis operator gives 0 when the service or the current home id is null.
        homeId = mAbsFamilyService?.currentHomeId ?: 0
        //角色为0或-1时不是管理员
        isHomeAdmin = mAbsFamilyService?.currentHomeBean?.role?.let {
            // For example, role 0 or -1 gives false and role 2 gives true. A missing home bean or
            // a null role falls through to the true at the end.
            if (it == 0 || it == -1) {
                false
            } else {
                true
            }
        } ?: true
        mRoomTagUseCase = FamilyManagerCoreKit.getRoomTagUseCase()
    }

    /**
     * Adds a room by name. It uses the custom room management service if one is registered, and
     * otherwise the SDK home for homeId. If neither is available, nothing is posted at all.
     */
    fun addRoom(name: String) {
        val undistributedService =
            getService(AbsCustomRoomManagementService::class) as? AbsCustomRoomManagementService
        undistributedService?.let {
            it.addRoom(
                homeId, name,
                object : IResponse<Any> {
                    override fun onSuccess(p0: Any?) {
                        // Posts ACTION_ADD_ROOM and sets isRoomUpdate, so onCleared will push the
                        // new room order to the home plugin.
                        _actionSuccess.postValue(ACTION_ADD_ROOM)
                        isRoomUpdate = true
                        // Fetches the rooms again so allRoomLsit includes the new room.
                        getRoomList()
                    }

                    override fun onError(p0: String?, p1: String?) {
                        _actionFail.postValue(p1)
                    }
                }
            )
        } ?: run {
            // This fallback runs only when no custom room management service is registered. A null
            // home proxy or home skips the call with no error posted.
            mAbsFamilyService?.homeProxy?.let {
                it.getThingHome(homeId)?.let {
                    it.addRoom(name, object : IThingRoomResultCallback {
                        override fun onError(errorCode: String, errorMsg: String) {
                            _actionFail.postValue(errorMsg)

                        }

                        override fun onSuccess(bean: RoomBean) {
                            _actionSuccess.postValue(ACTION_ADD_ROOM)
                            isRoomUpdate = true
                            getRoomList()
                        }
                    })
                }
            }
        }
    }

    /**
     * Deletes a room using the same two paths as addRoom. On success it posts the room id and sets
     * both flags, so onCleared syncs room order and also posts a home refresh event.
     */
    fun deleteRoom(roomId: Long) {
        val undistributedService =
            getService(AbsCustomRoomManagementService::class) as? AbsCustomRoomManagementService
        undistributedService?.let {
            it.deleteRoom(homeId, roomId,
                object : IResponse<Any> {
                    override fun onSuccess(p0: Any?) {
                        _actionDeleteRoomSuccess.postValue(roomId)
                        isRoomUpdate = true
                        isRoomDelete = true
                        getRoomList()
                    }

                    override fun onError(p0: String?, p1: String?) {
                        _actionFail.postValue(p1)
                    }
                }
            )
        } ?: run {
            mAbsFamilyService?.homeProxy?.let {
                it.getThingHome(homeId)?.let {
                    it.removeRoom(roomId, object : IResultCallback {
                        override fun onSuccess() {
                            _actionDeleteRoomSuccess.postValue(roomId)
                            isRoomUpdate = true
                            isRoomDelete = true
                            getRoomList()
                        }

                        override fun onError(errorCode: String, errorMsg: String) {
                            _actionFail.postValue(errorMsg)
                        }
                    })
                }
            }
        }
    }

    /**
     * 过滤设备列表 有一些定制化需求过滤逻辑
     */
    fun deviceFilter(devListOri: List<DeviceBean>?): List<DeviceBean> {
        //设备面板进行过滤，使用APP定制好的过滤逻辑
        return MicroContext.findServiceByInterface<AbsDeviceListService>(
            AbsDeviceListService::class.java.name
        )?.let { deviceListService ->
            devListOri?.let {
                // An empty list makes the let return null, so the elvis returns devListOri itself.
                // If no device list service exists, the input comes back unfiltered, and a null
                // input gives a new empty list. The result is never null.
                if (it.isNotEmpty()) {
                    deviceListService.deviceListConfig.deviceFilter.filter(it)
                } else {
                    return@let null
                }
            }
        } ?: devListOri ?: ArrayList()
    }

    /**
     * 过滤群组列表 有一些定制化需求过滤逻辑
     */
    fun groupFilter(groupListOri: List<GroupBean>?): List<GroupBean> {
        //设备面板进行过滤，使用APP定制好的过滤逻辑
        return MicroContext.findServiceByInterface<AbsDeviceListService>(
            AbsDeviceListService::class.java.name
        )?.let { deviceListService ->
            groupListOri?.let {
                // Follows the same rules as deviceFilter: empty input is returned as is, and null
                // input becomes a new empty list.
                if (it.isNotEmpty()) {
                    deviceListService.deviceListConfig.groupFilter.filter(it)
                } else {
                    return@let null
                }
            }
        } ?: groupListOri ?: ArrayList()
    }

    /**
     * Builds a flat list of groups and devices. Entries taken from the cached rooms carry room
     * name and display order. Entries taken from the home bean have neither.
     */
    private fun allRoomDeviceList(homeId: Long, homeBean: HomeBean?): ArrayList<DeviceInRoomBean> {
        val homeRoomList = mAbsFamilyService?.homeProxy?.homeCacheDataInstance?.getHomeRoomList(
            homeId
        )
        // Declared var because the merge step below can replace it with the list built from the
        // home bean.
        var allDeviceGroupThree: ArrayList<DeviceInRoomBean> = ArrayList()
        // When the cache has no rooms, an empty list is returned even if homeBean has devices.
        if (homeRoomList != null && homeRoomList.isNotEmpty()) {
            homeRoomList.forEach { rB ->
                val groupBeanList = groupFilter(rB.groupList)
                val deviceBeanList = deviceFilter(rB.deviceList)
                if (groupBeanList != null && groupBeanList.isNotEmpty()) {
                    groupBeanList.forEach {
                        DeviceInRoomBean().apply {
                            id = it.id.toString()
                            name = it.name
                            roomName = rB.name
                            type = BizParentTypeEnum.GROUP.type
                            iconUrl = it.iconUrl
                            displayOrder = it.displayOrder
                        }.apply { allDeviceGroupThree.add(this) }
                    }
                }
                if (deviceBeanList != null && deviceBeanList.isNotEmpty()) {
                    deviceBeanList.forEach {
                        DeviceInRoomBean().apply {
                            id = it.devId
                            name = it.name
                            roomName = rB.name
                            type = BizParentTypeEnum.DEVICE.type
                            iconUrl = it.iconUrl
                            displayOrder = it.displayOrder
                        }.apply { allDeviceGroupThree.add(this) }
                    }
                }

            }
            // Home-level devices and groups go through the same custom filters as the per-room
            // lists, so their counts can be compared fairly.
            var homeList: List<DeviceBean> = homeBean?.deviceList ?: ArrayList<DeviceBean>()
            var homeGroupList: List<GroupBean> = homeBean?.groupList ?: ArrayList<GroupBean>()
            homeGroupList = groupFilter(homeGroupList)
            homeList = deviceFilter(homeList)
            val newAllDevice = ArrayList<DeviceInRoomBean>()
            homeGroupList?.forEach {
                DeviceInRoomBean().apply {
                    id = it.id.toString()
                    name = it.name
                    type = BizParentTypeEnum.GROUP.type
                    iconUrl = it.iconUrl
                }.apply { newAllDevice.add(this) }
            }
            homeList?.forEach {
                DeviceInRoomBean().apply {
                    id = it.devId
                    name = it.name
                    type = BizParentTypeEnum.DEVICE.type
                    iconUrl = it.iconUrl
                }.apply { newAllDevice.add(this) }
            }
            // The lists are merged only when the counts differ. removeAll matches entries by
            // DeviceInRoomBean equals, and the room entries are then appended at the end. For
            // example, 5 home entries and 3 room entries produce the unmatched home entries
            // followed by the 3 room entries. With equal counts, the per-room list is returned
            // unchanged.
            if (newAllDevice.size != allDeviceGroupThree.size) {
                newAllDevice.removeAll(allDeviceGroupThree)
                newAllDevice.addAll(allDeviceGroupThree)
                allDeviceGroupThree = newAllDevice
            }
        }
        return allDeviceGroupThree
    }

    /**
     * Converts one RoomBean into a TRoomBean. Groups and devices are filtered, turned into
     * DeviceInRoomBean entries with groups first, and then ordered by displayOrder.
     */
    internal fun transferTRoomBean(room: RoomBean): TRoomBean {
        val tRoomBean = TRoomBean()
        // Copies the background only when it is set, so TRoomBean keeps its own default otherwise.
        if (null != room.background) {
            tRoomBean.background = room.background
        }
        val groupBeanList = groupFilter(room.groupList) ?: ArrayList()
        val deviceBeanList = deviceFilter(room.deviceList) ?: ArrayList()
        val subIds = ArrayList<DeviceInRoomBean>()
        if (groupBeanList.isNotEmpty()) {
            groupBeanList.forEach { groupBean ->
                DeviceInRoomBean().apply {
                    id = groupBean.id.toString()
                    name = groupBean.name
                    roomName = room.name
                    type = BizParentTypeEnum.GROUP.type
                    iconUrl = groupBean.iconUrl
                    displayOrder = groupBean.displayOrder
                }.apply { subIds.add(this) }
            }
        }
        if (deviceBeanList.isNotEmpty()) {
            deviceBeanList.forEach { deviceBean ->
                DeviceInRoomBean().apply {
                    id = deviceBean.devId
                    name = deviceBean.name
                    roomName = room.name
                    type = BizParentTypeEnum.DEVICE.type
                    iconUrl = deviceBean.iconUrl
                    displayOrder = deviceBean.displayOrder
                }.apply { subIds.add(this) }
            }
        }
        // sortBy is stable, so entries with the same displayOrder keep their order, with groups
        // before devices.
        if (subIds.size > 1) {
            subIds.sortBy { it.displayOrder }
        }
        tRoomBean.ids = subIds
        tRoomBean.name = room.name
        tRoomBean.roomId = room.roomId
        return tRoomBean
    }

    /**
     * Reads the home bean from the cache, not from the network.
     */
    fun getAllDeviceList(homeId: Long): ArrayList<DeviceInRoomBean> {
        return allRoomDeviceList(
            homeId,
            mAbsFamilyService?.homeProxy?.homeCacheDataInstance?.getHomeBean(homeId)
        )
    }

    /**
     * Returns a new empty list when the use case is missing.
     */
    fun getRoomListLocal(): List<RoomGroupBean> {
        return mRoomTagUseCase?.getAllRoomsListFromLocal(homeId) ?: ArrayList()
    }

    /**
     * Fetches asynchronously. On success it posts the remote list. On error it tries the local
     * cache and only reports a failure when that cache is empty.
     */
    fun getRoomList() {
        mRoomTagUseCase?.getAllRoomLists(homeId, object : com.calverex.smart.family.base.IResponse<ArrayList<RoomGroupBean>> {
            override fun onSuccess(result: ArrayList<RoomGroupBean>) {
                _allRoomLsit.postValue(result)
            }

            override fun onError(p0: String?, p1: String?) {
                val localRooms = getRoomListLocal()
                if (localRooms.isEmpty())
                    _getRoomsFail.postValue(p1)
                else {
                    _allRoomLsit.postValue(localRooms)
                }
            }
        })
    }

    /**
     * 房间添加到标签
     *
     * @param newRoomId
     * @param name
     */
    fun addRoom(newRoomId: Long, name: String) {
        // The custom service call receives the room id and name. The fallback passes the name with
        // a one-element list holding the room id as a string. Both paths post ACTION_ADD_ROOM, not
        // ACTION_SORT_ROOM_WITH_TAG.
        val undistributedService =
            getService(AbsCustomRoomManagementService::class) as? AbsCustomRoomManagementService
        undistributedService?.let {
            it.addRoom(
                homeId, newRoomId, name,
                object : IResponse<Any> {
                    override fun onSuccess(p0: Any?) {
                        _actionSuccess.postValue(ACTION_ADD_ROOM)
                        isRoomUpdate = true
                        getRoomList()
                    }

                    override fun onError(p0: String?, p1: String?) {
                        _actionFail.postValue(p1)
                    }
                }
            )
        } ?: run {
            mRoomTagUseCase?.addRoomWithTag(homeId, name, arrayListOf(newRoomId.toString()),
                object : com.calverex.smart.family.base.IResponse<String> {
                    override fun onSuccess(result: String) {
                        _actionSuccess.postValue(ACTION_ADD_ROOM)
                        isRoomUpdate = true
                        getRoomList()
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        _actionFail.postValue(errorMsg)
                    }
                })
        }
    }

    /**
     * 删除标签
     *
     * @param tagId
     */
    fun removeRoomTag(tagId: Long) {
        // Unlike the room operations, this does not set isRoomUpdate, so on its own it does not
        // trigger the sync in onCleared.
        mRoomTagUseCase?.removeRoomTag(tagId, object : com.calverex.smart.family.base.IResponse<Boolean> {

            override fun onSuccess(result: Boolean) {
                _actionSuccess.postValue(ACTION_DELETE_ROOM_TAG)
                getRoomList()
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                _actionFail.postValue(errorMsg)
            }
        })
    }

    /**
     * 添加标签
     */
    fun addRoomTag(name: String) {
        // Posts ACTION_ADD_ROOM_TAG and then fetches the list again. It does not set isRoomUpdate.
        mRoomTagUseCase?.addRoomTag(homeId, name, object : com.calverex.smart.family.base.IResponse<String> {

            override fun onSuccess(result: String) {
                _actionSuccess.postValue(ACTION_ADD_ROOM_TAG)
                getRoomList()
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                _actionFail.postValue(errorMsg)
            }
        })
    }

    /**
     * 标签排序以及管理标签内的房间
     *
     * @param tags 标签排序
     * @param data 标签下房间排序 有tagId
     */
    fun updateSortRoomListWithTag(
        tags: MutableList<String>,
        data: MutableMap<String, List<String>>
    ) {
        // Removes the entry for tag "0" from the caller's map when its room list is empty. A
        // non-empty list is kept. For example, {"0": [], "12": ["5","7"]} is sent as {"12":
        // ["5","7"]}.
        val tag0 = "0"
        if (data.containsKey(tag0)) {
            val tag0List = data[tag0]
            if (tag0List?.isEmpty() == true) {
                data.remove(tag0)
            }
        }
        // This is the only tag operation that sets isRoomUpdate, so sorting triggers the room
        // order sync when the ViewModel is cleared.
        mRoomTagUseCase?.managerAndSortRoomInTagsList(homeId, tags, data,
            object : com.calverex.smart.family.base.IResponse<String> {
                override fun onSuccess(result: String) {
                    _actionSuccess.postValue(ACTION_SORT_ROOM_WITH_TAG)
                    isRoomUpdate = true
                    getRoomList()
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    _actionFail.postValue(errorMsg)
                }
            })
    }

    /**
     * 更新标签名
     *
     * @param tagId
     * @param name
     */
    fun updateRoomTagName(tagId: Long, name: String) {
        // Posts UPDATE_ROOM_TAG_NAME and then fetches the list again. It does not set
        // isRoomUpdate.
        mRoomTagUseCase?.updateRoomTagName(tagId, name, object : com.calverex.smart.family.base.IResponse<String> {

            override fun onSuccess(result: String) {
                _actionSuccess.postValue(UPDATE_ROOM_TAG_NAME)
                getRoomList()
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                _actionFail.postValue(errorMsg)
            }
        })
    }

    /**
     * Delivers the result only through the callback. The cached room list is tried first, and the
     * home detail is fetched only on a cache miss.
     */
    fun getTRoomBean(
        roomId: Long,
        callback: com.calverex.smart.family.base.IResponse<TRoomBean>
    ): TRoomBean? {
        val homeRoomList =
            mAbsFamilyService?.homeProxy?.homeCacheDataInstance?.getHomeRoomList(homeId)
        val tRoomBeanRes = homeRoomList?.find {
            it.roomId == roomId
        }
        // On a cache hit, the callback runs synchronously on the calling thread before this method
        // returns.
        tRoomBeanRes?.let {
            callback.onSuccess(transferTRoomBean(it))
        } ?: run {
            mAbsFamilyService?.homeProxy?.let {
                // If the detail has no room with this id, or the home proxy or home is null, the
                // callback receives an error.
                it.getThingHome(homeId)?.getHomeDetail(object : IThingHomeResultCallback {
                    override fun onError(errorCode: String, errorMsg: String) {
                        callback.onError(errorCode, errorMsg)
                    }

                    override fun onSuccess(bean: HomeBean) {
                        val homeRoomBeans = bean.rooms
                        val roomDatas = homeRoomBeans.find {
                            roomId == it.roomId
                        }
                        roomDatas?.let {
                            val tRoomBean = transferTRoomBean(it)
                            callback.onSuccess(tRoomBean)
                        } ?: callback.onError(null, "room not found")
                    }
                }) ?: callback.onError(null, "home not found")
            } ?: callback.onError(null, "home not found")
        }
        // Always returns null, so callers must rely on the callback.
        return null
    }

    /**
     * 更新首页数据
     */
    override fun onCleared() {
        // Runs when the ViewModel is destroyed, so the work below happens after the screen is
        // gone.
        super.onCleared()
        //更新目前的房间排序
        if (isRoomUpdate) {
            // The plugin lookup can return null. In that case no sync happens and the homepage
            // service is not notified.
            val homePlugin = PluginManager.service<IThingHomePlugin>(IThingHomePlugin::class.java)
            homePlugin?.newHomeInstance(homeId)?.queryRoomList(object : IThingGetRoomListCallback {
                // Errors are ignored, so a failed query leaves the relation cache and the homepage
                // unchanged.
                override fun onError(errorCode: String?, error: String?) {

                }

                override fun onSuccess(bean: MutableList<RoomBean>?) {
                    bean?.forEach {
                        logHomeRoom(
                            "name:" + it.name + ",roomId:" + it.roomId + ",displayOrder:" + it.displayOrder,
                        )
                        // Writes each fetched room, with its displayOrder, into the home relation
                        // in the order the query returned them.
                        homePlugin?.relationInstance?.addRoomToHome(homeId, it)
                    }
                    val homepageService =
                        MicroContext.getServiceManager()
                            .findServiceByInterface<AbsHomepageService>(AbsHomepageService::class.java.name)
                    // Tells the homepage that room relations changed, after every room has been
                    // written.
                    homepageService?.onRoomRelationChanged()
                }
            })
        }

        //删除了房间 刷新首页
        if (isRoomDelete) {
            // Posted only after a room deletion, not after adds or sorts.
            notifyHomeRefresh()
        }
    }

    private fun notifyHomeRefresh(data: List<HomeCardData>? = null) {
        // With the default argument, the event carries null card data.
        ThingSdk.getEventBus().post(HomeRefreshEvent(data))
    }

}
