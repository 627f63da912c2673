/*
 * Loads the devices offered in the scene device picker, groups them by room and exposes them as
 * StateFlows, with optional category chips that narrow a room's list. A load method fetches device
 * ids through a use case. parseDeviceList turns them into a room-to-items map, and filterDevice
 * passes that map through the pluggable deviceChooseContainer and emits the result. The init
 * collector then splits each emitted map into one MutableStateFlow per room. Rooms are addressed
 * by position in map iteration order, so each index-based lookup depends on that order. Category
 * filtering matches against the category-to-device map that only loadGroupDeviceList fills, so it
 * needs that call first.
 */
package com.calverex.smart.scene.device.choose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.bean.SearchConditionBean
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RoomData
import com.calverex.smart.scene.core.domain.device.LoadActionDeviceListUseCase
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceListUseCase
import com.calverex.smart.scene.core.domain.device.LoadDevOptionalListUnderGroupUseCase
import com.calverex.smart.scene.core.domain.device.LoadFaceDeviceListUseCase
import com.calverex.smart.scene.core.domain.device.LoadLockDeviceListUseCase
import com.calverex.smart.scene.core.domain.device.LoadStatusConditionDeviceListUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.device.aircaft.SceneDevicePlugUtil
import com.calverex.smart.scene.edit.plug.api.device.bean.SceneDeviceChoosePageData
import com.calverex.smart.scene.edit.plug.api.device.bean.SceneDeviceData
import com.calverex.smart.scene.edit.plug.api.device.bean.SceneRoomData
import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseContainer
import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseV1Container
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DeviceChooseType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import com.calverex.smart.scene.model.device.ActionDeviceGroupId
import com.calverex.smart.scene.model.device.CategoryChooseItem
import com.calverex.smart.scene.model.device.DeviceChooseItem
import com.calverex.smart.scene.model.device.InfraredUiData
import com.calverex.smart.scene.model.device.IrPanelExtBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.home.adv.api.interf.IResponse
import com.calverex.smart.sdk.bean.UiInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt-injected ViewModel holding one use case per kind of device list (trigger condition, status
 * condition, lock, face, action, devices under a group) plus the edited-scene flow.
 */
@HiltViewModel
class DeviceChooseViewModel @Inject constructor(
    private val loadConditionDeviceListUseCase: LoadConditionDeviceListUseCase,
    private val loadStatusConditionDeviceListUseCase: LoadStatusConditionDeviceListUseCase,
    private val loadLockDeviceListUseCase: LoadLockDeviceListUseCase,
    private val loadFaceDeviceListUseCase: LoadFaceDeviceListUseCase,
    private val loadActionDeviceListUseCase: LoadActionDeviceListUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadDevOptionalListUnderGroupUseCase: LoadDevOptionalListUnderGroupUseCase,
    private val sceneService: ISceneService
) : ViewModel() {

    companion object {
        const val TAG = "EditScene"
    }

    /**
     * Starts as Loading and becomes Success once filterDevice or loadGroupDeviceList emits; its
     * map iteration order defines the room positions used by every index-based method below.
     */
    private val _roomDeviceListMap =
        MutableStateFlow<Result<Map<RoomData, List<DeviceChooseItem>>>>(Result.Loading)
    val roomDeviceListMap: StateFlow<Result<Map<RoomData, List<DeviceChooseItem>>>> = _roomDeviceListMap

    /**
     * Each room maps to its own category flow, so toggling a chip in one room re-emits only that
     * room's list.
     */
    private val _roomDeviceCategoryListMap =
        MutableStateFlow<Result<Map<RoomData, MutableStateFlow<List<CategoryChooseItem>>>>>(Result.Loading)
    val roomDeviceCategoryListMap: StateFlow<Result<Map<RoomData, MutableStateFlow<List<CategoryChooseItem>>>>> =
        _roomDeviceCategoryListMap

    /**
     * Replaced as a whole on every data-bearing emission of roomDeviceListMap, so a flow handed
     * out before a reload is no longer the one stored here.
     */
    internal var roomDevListMap: Map<RoomData, MutableStateFlow<List<DeviceChooseItem>>> = LinkedHashMap()
    /**
     * Filled with the response's device category conditions, with null entries dropped, when
     * getCategoryList succeeds.
     */
    private var firstLevelCategoryList: List<SearchConditionBean.DeviceCategoryConditionBean>? = ArrayList()
    // key为productBean.category，value为设备id列表
    private var withoutGatewayCategoryDeviceIds: Map<String?, List<String>> = LinkedHashMap()

    /**
     * Keyed by device id, each value is a flat string map read by getInfraredUi; set by
     * loadActionDeviceList.
     */
    private var deviceExt: Map<String, Map<String, String?>>? = null

    /**
     * Fetched once when the ViewModel is built, and cast so filterDevice can check for the V1
     * variant.
     */
    val deviceChooseContainer =
        SceneDevicePlugUtil.mPlugSceneDeviceApi.getDeviceChooseContainer().result as IDeviceChooseContainer

    /**
     * Runs for the ViewModel's lifetime; only emissions that carry data rebuild roomDevListMap, so
     * every room gets a fresh flow seeded with its current list.
     */
    init {
        viewModelScope.launch {
            roomDeviceListMap.collect { value ->
                // 每个房间的设备列表各自保存为可单独更新的StateFlow
                value.getData()?.let { data ->
                    roomDevListMap = data.mapValues { roomDevList ->
                        MutableStateFlow(roomDevList.value)
                    }
                }
            }
        }
    }

    /**
     * Hands the room map to the container for filtering, then rebuilds it from the container's
     * answer and emits it as Success. If the container returns null, nothing is emitted and the
     * previous state stays.
     */
    private suspend fun filterDevice(
        oldRoomDeviceListMap: Map<RoomData, List<DeviceChooseItem>>,
        deviceChooseContainer: IDeviceChooseContainer,
        forCondition: Boolean,
        bizType: Int = 128,
        needFilter: Boolean = true,
    ) {
        // The container sees only room ids, titles and device ids, with a flag marking group
        // devices.
        val deviceChoosePageData = oldRoomDeviceListMap.map {
            SceneDeviceChoosePageData(SceneRoomData(it.key.roomId, it.key.roomName), it.value.map { item ->
                SceneDeviceData(
                    item.deviceId,
                    DeviceType.GROUP_DEVICE == item.deviceType
                )
            })
        }
        // needFilter false skips the container. Otherwise forCondition picks the condition or
        // action call, and a V1 container also receives bizType.
        val filterDeviceRes = (if (!needFilter) {
            deviceChoosePageData
        } else if (!forCondition) {
            if (deviceChooseContainer is IDeviceChooseV1Container) {
                deviceChooseContainer.deviceActionChooseOptions(
                    deviceChoosePageData,
                    bizType,
                )
            } else {
                deviceChooseContainer.deviceActionChooseOptions(deviceChoosePageData)
            }
        } else if (deviceChooseContainer is IDeviceChooseV1Container) {
            deviceChooseContainer.deviceConditionChooseOptions(deviceChoosePageData, bizType)
        } else {
            deviceChooseContainer.deviceConditionChooseOptions(deviceChoosePageData)
        }) ?: return
        // For each returned room, the original room is found by roomId and the returned
        // identifiers are mapped back to its items in the returned order. Unknown ids are dropped.
        // Example: room with A,B,C and container answer [C,A,X] gives [C,A]. Rooms the container
        // omits disappear, and a returned room with no original match gets an empty list.
        val roomdDeviceListMap = filterDeviceRes.filterNotNull().associate { pageData ->
            val key = RoomData(pageData.sceneRoomData.spaceId, pageData.sceneRoomData.title)
            val value = oldRoomDeviceListMap.filter { it.key.roomId == pageData.sceneRoomData.spaceId }.values.firstOrNull()?.let {
                pageData.sceneDeviceData?.map { deviceData ->
                    it.firstOrNull { deviceChooseItem ->
                        deviceChooseItem.deviceId == deviceData?.identifier
                    }
                }?.filterNotNull()
            } ?: emptyList()
            key to value
        }
        _roomDeviceListMap.emit(
            Result.Success(roomdDeviceListMap)
        )
    }

    /**
     * Turns the callback-based search-condition request into a suspend call: onError resumes with
     * a RuntimeException carrying code and message, onSuccess resumes with the category list.
     */
    private suspend fun getCategoryList(absWholeHouseService: AbsWholeHouseService): List<CategoryChooseItem> {
        return suspendCoroutine { continuation ->
            absWholeHouseService.getCloudRepo().getAllSearchConditions(
                RelationUtil.relationId_2,
                object : IResponse<SearchConditionBean> {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        continuation.resumeWithException(RuntimeException("$errorCode : $errorMsg"))
                    }

                    override fun onSuccess(result: SearchConditionBean) {
                        // The returned chips are built from
                        // absWholeHouseService.allDeviceCategory, not from this response. The
                        // response only feeds firstLevelCategoryList.
                        firstLevelCategoryList =
                            result.deviceCategoryConditions?.filterNotNull()
                        continuation.resume(
                            absWholeHouseService.allDeviceCategory?.second?.map {
                                // The category value serves as both display name and id, and every
                                // chip starts unselected.
                                CategoryChooseItem(it, it, false)
                            } ?: emptyList()
                        )
                    }
                })
        }
    }

    /**
     * Flips the choose flag on the element equal to chooseCategory and leaves others untouched.
     * Example: (Light, Light, false) equal to the chosen chip becomes (Light, Light, true).
     */
    private fun mapReplaceChooseStatus(
        item: CategoryChooseItem, chooseCategory: CategoryChooseItem
    ): CategoryChooseItem {
        return if (item == chooseCategory) {
            chooseCategory.copy(
                chooseCategory.categoryName,
                chooseCategory.categoryId,
                !chooseCategory.choose
            )
        } else {
            item
        }
    }

    /**
     * Builds the room-to-items map for the given ids and choice type. Ids that DeviceUtil cannot
     * resolve are dropped.
     */
    private fun parseDeviceList(
        deviceIds: List<String>,
        type: DeviceChooseType
    ): Map<RoomData, List<DeviceChooseItem>> {
        // Newest device first by time; missing name, id or icon become empty text, and every item
        // is typed as a common device.
        val allDevices = deviceIds.mapNotNull { DeviceUtil.getDevice(it) }
            .sortedByDescending { it.time }
            .map {
                DeviceChooseItem(
                    type,
                    it.name ?: "",
                    it.devId ?: "",
                    it.iconUrl ?: "",
                    DeviceType.COMMON_DEVICE
                )
            }
        val roomDeviceListMap = LinkedHashMap<RoomData, List<DeviceChooseItem>>()
        // Each room from RelationUtil keeps only the devices present in deviceIds. toMutableMap
        // preserves the room order, which fixes the positions used later.
        val homeDeviceRooms = RelationUtil.getHomeDeviceRooms(type).mapValues { entry ->
            entry.value.filter { deviceIds.contains(it.deviceId) }
        }.toMutableMap()
        // roomId为-1的房间展示全部设备
        homeDeviceRooms.keys.firstOrNull { it.roomId == -1L }?.let {
            // Unlike other rooms, this one lists the time-sorted allDevices rather than
            // RelationUtil's own per-room order.
            homeDeviceRooms[it] = allDevices
        }
        roomDeviceListMap.putAll(homeDeviceRooms)
        return roomDeviceListMap
    }

    /**
     * Builds infrared panel info from deviceExt. Returns null when no ext map exists for the
     * device, which includes before loadActionDeviceList has stored one.
     */
    fun getInfraredUi(deviceId: String): IrPanelExtBean? {
        val deviceMap = deviceExt?.get(deviceId) ?: return null
        return IrPanelExtBean().apply {
            // A non-numeric i18nTime makes toLong throw NumberFormatException; an absent value
            // gives 0.
            i18nTime = deviceMap["i18nTime"]?.toLong() ?: 0L
            pid = deviceMap["pid"]
            // uiid is the parsed id and android_online joined by an underscore, e.g. id 7 and
            // online 3 give "7_3".
            uiid = JSON.parseObject(deviceMap["uiid"] ?: "", InfraredUiData::class.java)?.let {
                "${it.id}_${it.android_online}"
            }
            uiInfo = JSON.parseObject(deviceMap["uiInfo"] ?: "", UiInfo::class.java)
            androidUiInfo = JSON.parseObject(deviceMap["androidUiInfo"] ?: "", UiInfo::class.java)
        }
    }

    /**
     * True when the group's device list is null or has no entries.
     */
    fun isGroupEmpty(groupId: Long): Boolean {
        return DeviceUtil.getGroupDevices(groupId).isNullOrEmpty()
    }

    /**
     * Loads condition devices and runs them through the container's condition filter (forCondition
     * true).
     */
    fun loadConditionDeviceList(
        conditionType: Int = 1,
        conditionStyle: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int = 128,
    ) {
        viewModelScope.launch {
            val result = if (conditionType == 11) {
                // A member coming home is told by the home's door locks.
                loadLockDeviceListUseCase(RelationUtil.relationId_2)
            } else if (conditionStyle == CONDITION_STYLE_TRIGGER) {
                loadConditionDeviceListUseCase(RelationUtil.relationId_2)
            } else {
                loadStatusConditionDeviceListUseCase(RelationUtil.relationId_2)
            }
            // A result without data becomes an empty id list, so the picker gets whichever rooms
            // the container returns, all empty.
            filterDevice(
                parseDeviceList(
                    result.getData() ?: emptyList(),
                    DeviceChooseType.DEVICE_CHOOSE_CONDITION
                ),
                deviceChooseContainer,
                true,
                bizType,
            )
        }
    }

    /**
     * Loads action devices, stores their ext data for getInfraredUi, then filters through the
     * container's action options.
     */
    fun loadActionDeviceList(
        zigbeeDevId: String?,
        bizType: Int = 128,
    ) {
        viewModelScope.launch {
            val actionDevice = loadActionDeviceListUseCase(
                RelationUtil.relationId_2
            )
            val actionDeviceList: ActionDeviceGroupId? = actionDevice.getData()
            deviceExt = actionDeviceList?.exts

            // The device ids are fetched once, but the list is re-filtered and re-emitted on each
            // emission of the edit-scene flow.
            loadEditSceneUseCase(Unit).collect {
                filterDevice(
                    parseDeviceList(
                        actionDeviceList?.deviceIds ?: emptyList(),
                        DeviceChooseType.DEVICE_CHOOSE_ACTION
                    ),
                    deviceChooseContainer,
                    false,
                    bizType,
                )
            }
        }
    }

    /**
     * 获取房间下品类列表
     */
    fun loadDeviceCategories() {
        // If the whole-house service is missing or unsupported, nothing is emitted and the
        // category flow stays Loading.
        viewModelScope.launch {
            // 获取服务
            val absWholeHouseService =
                MicroContext.findServiceByInterface<AbsWholeHouseService>(AbsWholeHouseService::class.java.name)
            if (absWholeHouseService?.isSupportWholeHouse() != true) {
                return@launch
            }
            // A failed category request is logged and treated as no categories, so Success is
            // still emitted.
            val allCategory = try {
                getCategoryList(absWholeHouseService)
            } catch (e: Exception) {
                L.e(TAG, e.message, e)
                emptyList()
            }
            val roomDeviceCategoryListMap =
                RelationUtil.getHomeRoomsDeviceCategory(allCategory)
            _roomDeviceCategoryListMap.emit(Result.Success(roomDeviceCategoryListMap))
        }
    }

    /**
     * Loads devices that can be placed under a group. It emits them without the container filter
     * and records which device ids belong to each product category.
     */
    fun loadGroupDeviceList() {
        viewModelScope.launch {
            val deviceIds = loadDevOptionalListUnderGroupUseCase(Unit).getData() ?: emptyList()
            // Ids whose device cannot be resolved, or has no category, are grouped under the null
            // key.
            withoutGatewayCategoryDeviceIds = deviceIds.groupBy {
                DeviceUtil.getDevice(it)?.productBean?.category
            }
            _roomDeviceListMap.emit(
                Result.Success(
                    parseDeviceList(
                        deviceIds,
                        DeviceChooseType.DEVICE_CHOOSE_ACTION
                    )
                )
            )
        }
    }

    @Deprecated("unused", ReplaceWith("loadNewRoomDeviceList(position: Int)"))
    fun loadRoomDeviceList(index: Int): List<DeviceChooseItem> {
        // Reads the current snapshot by room position; an out-of-range index or missing data gives
        // an empty list.
        return _roomDeviceListMap.value.getData()?.values?.elementAtOrElse(index) {
            null
        } ?: emptyList()
    }

    /**
     * Returns that room's live device flow, or null when the index is past the last room.
     */
    fun loadRoomDeviceListStateFlow(index: Int): MutableStateFlow<List<DeviceChooseItem>>? {
        return roomDevListMap.values.elementAtOrElse(index) {
            null
        }
    }

    /**
     * Returns the room's category flow and starts a collector that re-filters that room's devices
     * on every category change. Each call adds another collector for the ViewModel's lifetime, all
     * emitting into the same room flow.
     */
    fun loadRoomDeviceCategoriesStateFlow(
        index: Int,
        operateSceneSchemeEnum: OperateSceneSchemeEnum = OperateSceneSchemeEnum.SCHEMA_NORMAL
    ): MutableStateFlow<List<CategoryChooseItem>>? {
        return _roomDeviceCategoryListMap.value.getData()?.values?.elementAtOrElse(index) {
            null
        }?.also { roomDevCategoriesFlow ->
            viewModelScope.launch {
                roomDevCategoriesFlow.collect { categories ->
                    // 按已选品类筛选当前房间的设备
                    val chooseCategoryIds = categories.filter { category -> category.choose }
                        .map { category -> category.categoryId }
                    // The unfiltered list is re-read from the latest snapshot at each change, so
                    // clearing all chips restores the full room list.
                    val roomDevices =
                        _roomDeviceListMap.value.getData()?.values?.elementAtOrNull(index) ?: emptyList()
                    loadRoomDeviceListStateFlow(index)?.emit(
                        if (chooseCategoryIds.isEmpty()) {
                            roomDevices
                        } else {
                            // A device stays if any chosen category lists its id. Example: chosen
                            // [light], light→[d1,d2], room d1,d3 gives [d1]. This stays empty
                            // unless loadGroupDeviceList has run.
                            roomDevices.filter { device ->
                                chooseCategoryIds.any { id ->
                                    withoutGatewayCategoryDeviceIds[id]?.contains(device.deviceId) == true
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Toggles one chip in the given room by category id and re-emits that room's category list,
     * which triggers the collector started in loadRoomDeviceCategoriesStateFlow.
     */
    fun updateRoomDeviceCategoryChoose(roomPosition: Int, categoryId: String) {
        viewModelScope.launch {
            val curRoomDevCategoryFlow =
                _roomDeviceCategoryListMap.value.getData()?.values?.elementAtOrElse(roomPosition) {
                    null
                }
            val updatedItems = curRoomDevCategoryFlow?.value
            val updatedList = updatedItems?.find { it.categoryId == categoryId }?.let { updatedItem ->
                updatedItems.map { mapReplaceChooseStatus(it, updatedItem) }
            }
            // With no flow at that position the safe call skips the emit entirely.
            curRoomDevCategoryFlow?.emit(
                updatedList ?: emptyList()
            )
        }
    }
}
