/*
 * Gathers the current home, relation, room and user data that scene screens need, reading it
 * through service lookups that may return null, so each accessor falls back to an empty map, empty
 * list, empty string, zero, null or false. The current relation id comes from getRelationId_2,
 * which the other id accessors and the per-home lookups read, and those lookups take an id of 0 to
 * mean there is no current home. The room-based methods turn the current home's room list into
 * ordered maps of RoomData to device, group or category choices. registerRelationShift builds a
 * cold flow of (gid, name) pairs from relation callbacks, which relationPair and relationId
 * expose, while changes to the list of available relations are posted to the event bus as
 * ToolBarHeadModel. The user common config is fetched through a callback and cached in
 * commonConfigBean once a non-null bean arrives.
 */
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import app.text.logDebugBool
import app.text.logDebugLong
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver
import com.calverex.smart.device.list.api.ext.getService
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.familylist.api.AbsFamilyListService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.scene.business.api.IThingSceneBusinessService
import com.calverex.smart.scene.business.eventbus.ToolBarHeadModel
import com.calverex.smart.scene.ext.api.SceneExtProviderManager
import com.calverex.smart.scene.model.constant.DeviceChooseType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.device.CategoryChooseItem
import com.calverex.smart.scene.model.device.DeviceChooseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 关系数据获取统一入口
 */
internal object RelationUtil {

    private const val TAG = "SceneRelationUtil"
    /**
     * Cached user common config; it stays null until a fetch delivers a non-null bean, and once
     * set it is returned without asking again for as long as this object lives.
     */
    private var commonConfigBean: CommonConfigBean? = null

    /**
     * Each service below is looked up the first time it is read, and lazy keeps the result,
     * including a null from a failed lookup, so a service that was absent on first use stays
     * absent.
     */
    private val familyBusinessService by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyBusinessService?>(AbsFamilyBusinessService::class.java.getName())
    }
    private val familyListService by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyListService?>(AbsFamilyListService::class.java.getName())
    }
    private  val homePlugin by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<IThingHomePlugin?>(IThingHomePlugin::class.java.getName())
    }
     /**
      * Public so callers can reach the relation service directly; here it supplies the gid
      * fallback in getRelationId_2 and the observer registration in registerRelationShift.
      */
     val relationService by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsRelationService?>(AbsRelationService::class.java.getName())
    }
    private val sceneBizService by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<IThingSceneBusinessService>(
                IThingSceneBusinessService::class.java.name
            )
    }
    private val userAggregationPlugin by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<IThingUserAggregationPlugin>(IThingUserAggregationPlugin::class.java.name)
    }
    private val userPlugin by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<IThingUserPlugin>(
                IThingUserPlugin::class.java.name
            )
    }

    /**
     * Source of the current home's room list for the three room-mapping methods.
     */
    val toolBarFamilyService by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsFamilyService?>(AbsFamilyService::class.java.name)
    }

    /**
     * Built once when the object is initialised, but callbackFlow is cold: nothing is registered
     * until a collector starts, and each collector registers its own observer. The completion log
     * runs when a collection ends or is cancelled.
     */
    val relationPair =
        registerRelationShift().onCompletion { L.i(TAG, "relationPairFlow onComplete.") }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 当前关系id，由relationPair映射而来.
     */
    val relationId: Flow<Long> = relationPair.map {
        // Drops the name so only the gid is emitted; a name-only change still emits, repeating the
        // same gid.
        logDebugLong("relationPair 2 relationId: ", it.first, TAG)
        it.first
    }

    /**
     * 获取场景设备帮助链接.
     */
    suspend fun getDeviceHelpUrl() = getUserCommonConfigBean()?.thing_scene_device_help ?: ""

    /**
     * 获取当前家庭各房间的设备和分组，转换为DeviceChooseItem。
     * @return RoomData 房间数据。
     * List<DeviceChooseItem> 房间内的设备和分组列表。
     */
    fun getHomeDeviceGroupRooms(): Map<RoomData, List<DeviceChooseItem>> {
        // Without the service or a room list the result is an empty map; a room with no devices
        // and no groups still gets an entry with an empty list.
        val homeRoomList = toolBarFamilyService?.currentHomeRoomList ?: return emptyMap()
        // LinkedHashMap keeps the rooms in the order the room list gives them.
        val room2GroupDeviceChooseItemListMap = LinkedHashMap<RoomData, List<DeviceChooseItem>>()
        homeRoomList.forEach { roomBean ->
            val groupDeviceChooseItems = mutableListOf<DeviceChooseItem>()
            // Devices come first, newest time first, then groups, also newest first, because the
            // two lists are sorted separately; e.g. devices at times 5 and 9 and a group at time
            // 20 give device 9, device 5, group 20.
            roomBean.deviceList?.also { deviceList ->
                groupDeviceChooseItems.addAll(
                    deviceList.sortedByDescending { it.time }.map {
                        // The choose type is fixed to DEVICE_CHOOSE_ACTION here, unlike
                        // getHomeDeviceRooms, which takes it from the caller.
                        DeviceChooseItem(
                            DeviceChooseType.DEVICE_CHOOSE_ACTION,
                            it.name,
                            it.devId,
                            it.iconUrl,
                            DeviceType.COMMON_DEVICE
                        )
                    }
                )
            }
            roomBean.groupList?.also { groupList ->
                groupDeviceChooseItems.addAll(
                    groupList.sortedByDescending { it.time }.map {
                        // Group ids are numeric, so they are turned into a string to share the id
                        // field with device ids; the GROUP_DEVICE type tells the two kinds apart.
                        DeviceChooseItem(
                            DeviceChooseType.DEVICE_CHOOSE_ACTION,
                            it.name,
                            it.id.toString(),
                            it.iconUrl,
                            DeviceType.GROUP_DEVICE
                        )
                    }
                )
            }

            room2GroupDeviceChooseItemListMap += RoomData(
                roomId = roomBean.roomId,
                roomName = roomBean.name
            ) to groupDeviceChooseItems
        }
        return room2GroupDeviceChooseItemListMap
    }

    /**
     * 获取当前家庭的房间信息和对应设备列表（不含分组）.
     * @param deviceChooseType 选择设备类型，设备、分组、等等
     * @return RoomData 房间数据。
     * List<DeviceChooseItem> 每个房间对应的设备列表
     */
    fun getHomeDeviceRooms(deviceChooseType: DeviceChooseType): Map<RoomData, List<DeviceChooseItem>> {
        // Same room walk as getHomeDeviceGroupRooms, but without groups and with the caller's
        // choose type on every entry.
        val homeRoomList = toolBarFamilyService?.currentHomeRoomList ?: return emptyMap()
        val room2DeviceListMap = LinkedHashMap<RoomData, List<DeviceChooseItem>>()
        homeRoomList.forEach { room ->
            val roomData = RoomData(room.roomId, room.name)
            val eachRoomDeviceStatusList = room.deviceList
            val deviceChooseItemList = mutableListOf<DeviceChooseItem>()
            // A null device list leaves the room with an empty list rather than dropping the room.
            eachRoomDeviceStatusList?.also { eachRoomDeviceList ->
                deviceChooseItemList += eachRoomDeviceList.sortedByDescending { it.time }
                    .map {
                        DeviceChooseItem(
                            deviceChooseType,
                            it.name,
                            it.devId,
                            it.iconUrl,
                            DeviceType.COMMON_DEVICE
                        )
                    }
            }
            room2DeviceListMap += roomData to deviceChooseItemList
        }
        return room2DeviceListMap
    }

    /**
     * 获取当前家庭的房间信息和对应设备品类列表.
     * @param categories 品类选择列表.
     * @return RoomData 房间数据。
     * MutableStateFlow<List<CategoryChooseItem>> 每个房间对应的品类列表
     */
    fun getHomeRoomsDeviceCategory(categories: List<CategoryChooseItem>): MutableMap<RoomData, MutableStateFlow<List<CategoryChooseItem>>> {
        // mutableMapOf keeps insertion order, so rooms stay in room-list order.
        val room2DeviceCategoryListMap =
            mutableMapOf<RoomData, MutableStateFlow<List<CategoryChooseItem>>>()
        // The run branch fires only when the service or its room list is null; an empty room list
        // goes through also and returns an empty map without the log.
        toolBarFamilyService?.currentHomeRoomList?.also { homeRooms ->
            homeRooms.forEach { room ->
                val roomData = RoomData(room.roomId, room.name)
                // Each room gets its own copies of the category items, so rooms never share item
                // instances with each other or with the caller's list; copy is shallow, and the
                // named arguments only restate the current values.
                val setRoomCategoryChooseItemList =
                    categories.map { categoryChooseItem ->
                        categoryChooseItem.copy(
                            categoryName = categoryChooseItem.categoryName,
                            categoryId = categoryChooseItem.categoryId,
                            choose = categoryChooseItem.choose
                        )
                    }
                // 状态值需要放入 Flow 流.
                room2DeviceCategoryListMap[roomData] =
                    MutableStateFlow(setRoomCategoryChooseItemList)
            }
        } ?: kotlin.run {
            L.e("EditScene", "room2DeviceCategoryListMap is emptyMap!")
        }
        return room2DeviceCategoryListMap
    }

    /**
     * 获取用户通用配置，成功后缓存.
     */
    suspend fun getUserCommonConfigBean(): CommonConfigBean? {
        // A cached bean skips the callback round trip entirely. suspendCoroutine allows a single
        // resume, so only one of the paths below may resume per call.
        if (commonConfigBean == null) {
            // The coroutine resumes from one of the callback methods, or with null when no user
            // instance is available. A successful result is
            // stored before resuming. A null bean leaves the cache empty, so the next call
            // requests again. Concurrent callers that arrive before the first result each issue
            // their own request.
            return suspendCoroutine { continuation ->
                val iCommonConfigCallback = object : ICommonConfigCallback {
                    override fun onSuccess(bean: CommonConfigBean?) {
                        commonConfigBean = bean
                        continuation.resume(bean)
                    }

                    override fun onError(code: String?, error: String?) {
                        // The error code is dropped and only the message is passed on; how the
                        // continuation is resumed is left to ScanHelperUtils.
                        ScanHelperUtils.resumeWithFailure(error, continuation)
                    }
                }
                // Without a user plugin or user instance the call resumes with null at once, no
                // request is made and nothing is cached.
                val userInstance = userPlugin?.userInstance
                if (userInstance == null) {
                    continuation.resume(null)
                } else {
                    userInstance.getCommonServices(iCommonConfigCallback)
                }
            }
        } else {
            return commonConfigBean
        }
    }

    /**
     * 当前家庭信息是否完善.
     */
    fun isHomeInfoCompleted(bean: HomeBean?): Boolean {
        // Order matters: a registered default family logic has the final say, and the
        // name-and-rooms check runs only when there is none.
        if (bean == null) return false
        if (familyBusinessService != null &&
            familyBusinessService!!.obtainDefaultFamilyLogic(MicroContext.getApplication()) != null
        ) {
            // The logic is looked up a second time rather than reused, and the == true check turns
            // a null result into false.
            return familyBusinessService!!.obtainDefaultFamilyLogic(MicroContext.getApplication())
                ?.isHomeInfoCompleted(bean) == true
        }
        // Fallback rule: a home is incomplete only when it still carries the default home name and
        // has no rooms; e.g. the default name with one room, or any other name with no rooms, both
        // count as complete.
        if (MicroContext.getApplication()
                .resources.getString(com.calverex.smart.scene.business.pack.R.string.thing_home_default_home_name) == bean.name && bean.rooms.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }

    fun isLogin(): Boolean {
        // Reports false when the plugin or its core manager is missing, not just when the user is
        // logged out.
        val loginBoolean = userAggregationPlugin?.userCoreManager?.isLogin ?: false
        logDebugBool("isLogin: ", loginBoolean, TAG)
        return loginBoolean
    }

    /**
     * 通过设备id查询设备所在房间.
     */
    fun queryRoomNameByDevice(deviceId: String): MutableList<String> {
        // An unknown device id returns an empty list before any home instance is made.
        val deviceBean = DeviceUtil.getDevice(deviceId)
        val roomNameList = mutableListOf<String>()
        if (deviceBean == null) return roomNameList
        // Rooms are resolved within the home of the current relation id, and each returned room
        // adds one name; a missing plugin or null result leaves the list empty.
        homePlugin?.newHomeInstance(getRelationId_2())?.also {
            it.queryRoomInfoByDevice(listOf(deviceBean))?.forEach { roomBean ->
                roomNameList.add(roomBean.name)
            }
        }
        return roomNameList
    }

    /**
     * 通过分组id查询分组所在房间.
     */
    fun queryRoomNameByGroup(groupId: Long): MutableList<String> {
        // Same as queryRoomNameByDevice, but the group is fetched by its numeric id.
        val deviceBean = DeviceUtil.getGroupDevice(groupId)
        val roomNameList = mutableListOf<String>()
        if (deviceBean == null) return roomNameList
        homePlugin?.newHomeInstance(getRelationId_2())?.also {
            it.queryRoomInfoByGroup(listOf(deviceBean))?.forEach { roomBean ->
                roomNameList.add(roomBean.name)
            }
        }
        return roomNameList
    }

    /**
     * 通过房间id获取房间名称.
     */
    fun queryRoomNameByRoomId(roomId: Long): String {
        // Reads the shared home data instance rather than one built for the current relation id;
        // an unknown room id gives an empty string.
        return homePlugin?.dataInstance?.getRoomBean(roomId)?.name ?: ""
    }

    /**
     * 当前关联Id获取.
     * 场景业务已初始化时优先取sceneFamilyProvider的当前家庭id，为0或无provider时取relationService的gid.
     */
    fun getRelationId_2(): Long {
        // A missing scene business service counts as not initialised. Cases: initialised with a
        // provider whose home id is 7 gives 7; a home id of 0 falls back to the relation service
        // gid, e.g. 42, or to 0 when that service is missing; no provider, or not initialised,
        // gives the relation service gid or 0.
        if (sceneBizService?.init?.get() ?: false) {
            SceneExtProviderManager.getInstance().sceneFamilyProvider?.let {
                var currentRelationId = it.currentHomeId
                if (currentRelationId == 0L) {
                    relationService?.also { absRelationService ->
                        currentRelationId = absRelationService.currentGid
                    } ?: kotlin.run {
                        return 0L
                    }
                }
                return currentRelationId
            } ?: kotlin.run {
                return relationService?.currentGid ?: 0L
            }
        } else {
            return relationService?.currentGid ?: 0
        }
    }

    // Callers name the current relation id in several forms; all read getRelationId_2().
    fun getRelationId(): Long = getRelationId_2()
    fun getCurrentRelationId(): Long = getRelationId_2()
    fun getRealRelationId(): Long = getRelationId_2()
    fun getRelationIdLong(): Long = getRelationId_2()
    /** The current relation id, as a relation-id flow starts with it. */
    fun getRelationIdInitial(): Long = getRelationId_2()
    val relationId_2: Long @JvmName("relationId2") get() = getRelationId_2()
    val currentRelationId: Long @JvmName("currentRelationIdValue") get() = getRelationId_2()
    val relationIdLong: Long @JvmName("relationIdLongValue") get() = getRelationId_2()

    /**
     * Does nothing, and never runs callback, when the family service or its role manager cannot be
     * found.
     */
    fun adminWithRestrictionCheck(context: Context, callback: () -> Unit) {
        getService(AbsFamilyService::class)?.roleManager?.adminWithRestrictionCheck(
            context,
            callback
        )
    }

    fun getHomeBean(): HomeBean? {
        // An id of 0 means no current home, so no home instance is created; otherwise the id is
        // read again for the lookup.
        if (getRelationId_2() == 0L) return null
        return homePlugin?.newHomeInstance(getRelationId_2())?.homeBean
    }

    /**
     * Same guard as getHomeBean; 0.0 is returned for no current home, plugin or bean, and
     * getHomeLon below follows the same path.
     */
    fun getHomeLat(): Double {
        if (getRelationId_2() == 0L) return 0.0
        return homePlugin?.newHomeInstance(getRelationId_2())?.homeBean?.lat ?: 0.0
    }

    fun getHomeLon(): Double {
        if (getRelationId_2() == 0L) return 0.0
        return homePlugin?.newHomeInstance(getRelationId_2())?.homeBean?.lon ?: 0.0
    }

    fun getHomeName(): String? {
        if (getRelationId_2() == 0L) return null
        return homePlugin?.newHomeInstance(getRelationId_2())?.homeBean?.name
    }

    fun getRelationName(): String? {
        return relationService?.currentName
    }

    fun getUser(): User? {
        return userPlugin?.userInstance?.user
    }

    fun getUserCountryCode():String {
        return userPlugin?.userInstance?.user?.phoneCode ?: ""
    }

    fun getUserHeadPic(): String? {
        return userPlugin?.userInstance?.user?.headPic
    }

    /**
     * The mobile number is read through the aggregation plugin's core manager, while the other
     * user fields above come from the user plugin's instance.
     */
    fun getUserMobile(): String? {
        return userAggregationPlugin?.userCoreManager?.user?.mobile
    }

    /**
     * No current home, no plugin or no bean all count as not admin.
     */
    fun isAdmin(): Boolean {
        if (getRelationId_2() == 0L) return false
        return homePlugin?.newHomeInstance(getRelationId_2())?.homeBean?.isAdmin ?: false
    }

    fun isAdminPermissionRestricted(): Boolean {
        // With no current home this reports not restricted, whereas a missing plugin or home bean
        // for a nonzero id reports restricted.
        if (getRelationId_2() == 0L) return false
        // managmentStatus 不为 true 时视为权限受限.
        return !(homePlugin?.newHomeInstance(getRelationId_2())?.homeBean?.managmentStatus() ?: false)
    }

    /**
     * There is no id-0 guard here; any missing link gives a null role, which is not -1, so the
     * answer is false.
     */
    fun isCustomRole(): Boolean {
        return homePlugin?.newHomeInstance(getRelationId_2())?.homeBean?.role == -1
    }

    fun registerRelationShift(): Flow<Pair<Long /*gid*/, String?/*houseName*/>> =
        callbackFlow {
            val relationShiftObserver = object : OnRelationChangeObserver {
                override fun onRelationShift(
                    newRelationId: Long/* newRelationId gid*/,
                    newRelationName: String?/*newRelationName houseName*/,
                ) {
                    val pair = newRelationId to newRelationName
                    // isActive belongs to the producer scope, so callbacks arriving after
                    // cancellation are ignored.
                    if (isActive) {
                        try {
                            // trySend never suspends; a closed channel is turned into an exception
                            // and logged by the catch below, while a failure on an open channel
                            // means the buffer was full and the pair was dropped.
                            trySend(pair)
                                .onClosed {
                                    throw it ?: ClosedSendChannelException("Relation Change Channel was closed normally")
                                }.onFailure {
                                    L.i(TAG, "gid: $newRelationId not delivered to the consumer!")
                                }.onSuccess {
                                    L.d(TAG, "gid: $newRelationId delivered to the consumer.")
                                }
                        } catch (e: Exception) {
                            L.e(
                                TAG,
                                "registerRelationShift, onRelationShift -> offer gid: $newRelationId exception. e: ${e.message}",
                                e
                            )
                        }
                    }
                }

                override fun onCurrentRelationRemoved(
                    currentRelationId: Long,
                    oldRelationName: String?,
                    fromLocal: Boolean,
                ) {

                }

                // A rename carries no id, so the id is read from getRelationId_2 when the callback
                // runs, and relationId consumers receive that id again on each rename.
                override fun onCurrentRelationNameChanged(changedTos: String/*new Relation Name aka House Name*/?) {
                    // 名称变更时，id取当前的关系id.
                    val pair = getRelationId_2() to changedTos
                    if (isActive) {
                        try {
                            trySend(pair)
                                .onClosed {
                                    throw it ?: ClosedSendChannelException("Relation Change Channel was closed normally")
                                }.onFailure {
                                    L.i(TAG, "RelationNameChanged, gid: ${pair.first} not delivered to the consumer!")
                                }.onSuccess {
                                    L.d(TAG, "RelationNameChanged, gid: ${pair.first} delivered to the consumer.")
                                }
                        } catch (e: Exception) {
                            L.e(
                                TAG,
                                "registerRelationShift, onCurrentRelationNameChanged -> offer gid: ${pair.first} exception. e: ${e.message}",
                                e
                            )
                        }
                    }
                }

                override fun onNotifyNoneRelation(noneRelation: Boolean) {

                }

                override fun onNotifyAvailableRelationsChanged(
                    relations: List<RelationBean>?,
                    currentRelation: RelationBean?,
                ) {
                    // Relation-list updates go to the event bus as ToolBarHeadModel rather than
                    // into the flow. With no current relation, a header is posted only when
                    // ConfigUtil.showFamilyManageOnly() holds and exactly one relation exists,
                    // naming that relation; otherwise nothing is posted.
                    currentRelation ?: run {
                        if (ConfigUtil.showFamilyManageOnly()) {
                            relations?.let {
                                if (it.size == 1) {
                                    val singleRelation = it[0]
                                    ThingSmartSdk.getEventBus()
                                        .post(
                                            ToolBarHeadModel(
                                                Pair(
                                                    singleRelation.gid,
                                                    singleRelation.name,
                                                ),
                                            ),
                                        )
                                }
                            }
                        }
                        return
                    }
                    // 仅有一个关系且家庭信息不完善时，重置头部.
                    if (relations?.let { it.size == 1 } == true &&
                        !isHomeInfoCompleted(getHomeBean())
                    ) {
                        // getHomeBean gives null when the current id is 0, and a null bean counts
                        // as incomplete, so a single relation with no current home also resets the
                        // header to (0, "").
                        ThingSmartSdk.getEventBus().post(ToolBarHeadModel(Pair(0L, "")))
                        return
                    } else {
                        // Any other case posts the current relation, with a null or empty name
                        // sent as an empty string; e.g. two relations with current gid 5 and a
                        // null name post (5, "").
                        ThingSmartSdk.getEventBus().post(
                            ToolBarHeadModel(
                                Pair(
                                    currentRelation.gid,
                                    if (TextUtils.isEmpty(currentRelation.name)) "" else currentRelation.name,
                                )
                            )
                        )
                    }
                }
            }
            // If the relation service is missing nothing is registered, and the flow stays open
            // without emitting until it is cancelled.
            relationService?.registerRelationShiftObserver(relationShiftObserver)
            L.i(TAG, "registerRelationShiftObserver to monitor RelationShift.")
            // Runs when the collector cancels or the channel closes, pairing each registration
            // above with its removal.
            awaitClose {
                L.e(
                    TAG,
                    "monitor RelationShift callbackFlow close. unregisterRelationShiftObserver"
                )
                relationService?.unregisterRelationShiftObserver(relationShiftObserver)
            }
        }

    /**
     * Does nothing when the family list service cannot be found.
     */
    fun showFamilyList(context: Activity, anchorView: View) {
        familyListService?.show(context, anchorView)
    }

    @Deprecated(
        "Don't call this method manually(from odm520).",
        ReplaceWith("awaitClose closure")
    )
    /**
     * Unregistration is handled by the awaitClose block in registerRelationShift when collection
     * stops, so callers have nothing to do here.
     */
    fun unregisterRelationShift() {
    }

}
