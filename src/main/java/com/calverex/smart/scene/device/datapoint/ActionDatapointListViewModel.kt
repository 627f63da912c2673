/*
 * Turns a device's or device group's datapoints into scene actions for a scene editor. Loading and
 * saving run as viewModelScope coroutines that call action functions defined outside this class,
 * with the view model passed in. The loaded items are published through deviceActionDataList. When
 * the user picks a value, showDpDetail opens a dialog or a mini-page, and chooseDp,
 * putStepExecutorProperty or chooseLightAdvancedAbilityDp builds a SceneAction and stores it in
 * sceneActionMap. refreshList then replaces the edited item and emits a new list, and an init
 * collector watches that list to ask the screen, once, to open the editor for a lone item.
 */
package com.calverex.smart.scene.device.datapoint

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.protocol.b.usualimpl.DeviceActionBuilder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.dp.extended.AbsExtendedDpService
import com.calverex.smart.scene.business.eventbus.LightScenarioLibModel
import com.calverex.smart.scene.business.util.ColorUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.PercentUtil
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.business.util.TimeUtil
import com.calverex.smart.scene.core.domain.device.LoadLightActionDeviceDpListUseCase
import com.calverex.smart.scene.core.domain.device.LoadLightActionGroupDpListUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase
import com.calverex.smart.scene.device.datapointdetail.DpCodeType
import com.calverex.smart.scene.device.datapointdetail.DpDialogBean
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.constant.DeviceStepType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.LightType
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.device.ActionDeviceDataPointDetail
import com.calverex.smart.scene.model.device.DeviceActionData
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.scene.model.device.LightDeviceChooseBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * 设备状态列表 viewModel
 */
@HiltViewModel
class ActionDatapointListViewModel @Inject constructor(
    internal val loadLightActionDeviceDpListUseCase: LoadLightActionDeviceDpListUseCase,
    internal val loadLightActionGroupDpListUseCase: LoadLightActionGroupDpListUseCase,
    internal val updateEditActionUseCase: UpdateEditActionUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase
) : ViewModel() {

    /**
     * Holds only the log tag, which is used in every L call in this class.
     */
    companion object {
        private const val TAG = "EditScene_ActionDatapointListViewModel"
    }

    //当前打开的dp详情弹窗对应的dpItem数据
    var curDeviceActionDetailBean: DeviceActionDetailBean? = null
        /**
         * Only showDpDetail assigns this. chooseLightAdvancedAbilityDp reads it, so a dialog must
         * have been opened through showDpDetail first, or that method does nothing.
         */
        private set

    //设备是否绑定在设备面板内
    internal var isBoundForPanel: Boolean = false

    //是否为zigbee本地设备编辑
    internal var isZigbeeLocalInEdit: Boolean = false

    //显示温度的单位
    var showTempUnit: String? = null

    //原始温度值范围
    var tempOriginRangeList: MutableList<Int>? = null

    //可展示的温度值范围
    var tempConvertRangeList: MutableList<Int>? = null

    //可展示的带scale的温度值范围
    var tempConvertWithScaleRangeList: MutableList<String>? = null

    //是否自动打开编辑弹窗（deviceActionDetailBean）
    private val _autoShowEditDialog = Channel<Boolean>(Channel.CONFLATED)
    /**
     * Because the channel is CONFLATED, a collector sees only the latest pending value. After
     * closeAutoShowEditDialogChannel runs, no further values are sent.
     */
    val autoShowEditDialog = _autoShowEditDialog.receiveAsFlow()

    //设备dp状态列表数据
    internal val _deviceActionDataList = MutableStateFlow<Result<List<DeviceActionDetailBean>>>(Result.Loading)
    /**
     * The flow starts as Result.Loading. refreshList replaces it with Result.Success, and the
     * collectors in init react to every value.
     */
    val deviceActionDataList: StateFlow<Result<List<DeviceActionDetailBean>>> = _deviceActionDataList

    //是否显示步进设置弹窗
    internal val _showStepDialog = Channel<Pair<Boolean, DeviceActionDetailBean>>(Channel.CONFLATED)
    /**
     * A CONFLATED channel exposed as a single-consumer flow. Only the most recent pending pair is
     * kept for the collector.
     */
    val showStepDialog = _showStepDialog.receiveAsFlow()

    //点击dp项弹出的详情内容弹窗bean
    internal val _dpDialogBean = MutableStateFlow<DpDialogBean?>(null)
    /**
     * Null means no dialog content has been prepared. The dialog action functions outside this
     * class write the internal mutable side.
     */
    val dpDialogBean: StateFlow<DpDialogBean?> = _dpDialogBean

    //高级设置，选择动作代码完成
    private val _lightAdvancedAbilityDpChosen = Channel<Int>(Channel.RENDEZVOUS)
    /**
     * Because the channel is RENDEZVOUS and chooseLightAdvancedAbilityDp uses trySend, the value 1
     * is delivered only if a collector is already waiting; otherwise it is dropped.
     */
    val lightAdvancedAbilityDpChosen = _lightAdvancedAbilityDpChosen.receiveAsFlow()

    //是否是一键控制创建
    var isAllDevice = true

    //当前场景已存在的action
    var existSceneActionList: List<SceneAction> = emptyList()

    /**
     * 设备dp状态项 对应的action 数据
     * key：dpId（灯光功能为 itemIndex - 65536）
     * value：dp对应的action
     */
    val sceneActionMap: MutableMap<Long, SceneAction> = mutableMapOf()

    /**
     * The two collectors run side by side on the same StateFlow, so each one gets every emitted
     * list on its own.
     */
    init {
        viewModelScope.launch {
            // This runs again on each emission. Every refreshList that leaves a single unedited
            // item sends another request, until the channel is closed.
            deviceActionDataList.collect { result ->
                if (result is Result.Success && result.data?.size == 1) {
                    // Safe only because the guard above ensured data is non-null with size exactly
                    // 1.
                    val curDatapointData = result.data!!.first()
                    // isHasEdit is set true by chooseDp for common functions and carried over by
                    // refreshList. After the user edits the item, the dialog is no longer opened
                    // automatically.
                    if (!curDatapointData.isHasEdit) {
                        //有且只有一个dp项，且用户未主动进入过编辑状态，则自动打开编辑弹窗
                        sendAutoShowEditDialogChannel(true)
                    }
                }
            }
        }
        // ActionResultCollector receives the view model and handles the same list results. Its
        // handling is defined outside this class.
        viewModelScope.launch {
            deviceActionDataList.collect(ActionResultCollector<Unit>(this@ActionDatapointListViewModel))
        }
    }

    /**
     * 给定已有动作action，判断action是否识别到对应的节点detail
     */
    private fun actionIsMatchFunction(action: SceneAction, detail : ActionDeviceDataPointDetail) : Boolean{
        // A null executorProperty counts as no match.
        return action.executorProperty?.let {
            // A one-entry map is matched by its key. For example, {"20": true} matches a detail
            // whose dpId is 20.
            if (it.size == 1) {
                it.containsKey(detail.dpId.toString())
            } else {
                // Larger maps must carry a "dpId" entry whose value equals the detail's dpId as a
                // string. For example, {"dpId":"20","step":5,"type":…} matches dpId 20, while a
                // map without "dpId" never matches.
                val dpIdVal = it["dpId"]
                if (dpIdVal == null || dpIdVal != detail.dpId.toString()) {
                    false
                } else true
            }
        } ?: false
    }

    /**
     * 构建执行操作的artAction
     */
    private fun buildCreateActionParams(devId: String?, deviceType: DeviceType, deviceActionDetailBean: DeviceActionDetailBean): Bundle {
        // Builds a fresh action only to describe the target entity. SceneUtil then turns it into
        // the bundle that the mini-page receives when no existing action is being edited.
        val artAction = SceneAction()
        // Common devices are addressed by the bean's entityId with executor "dpIssue". Any other
        // device type is treated as a group addressed by devId with "deviceGroupDpIssue".
        if (deviceType == DeviceType.COMMON_DEVICE) {
            artAction.entityId = deviceActionDetailBean.entityId
            artAction.actionExecutor = "dpIssue"
            // Online state and name are copied only when the device is found; otherwise those
            // fields are left unset.
            DeviceUtil.getDevice(deviceActionDetailBean.entityId)?.let {
                artAction.devOnline = it.isOnline
                artAction.entityName = it.name
            }
        } else {
            artAction.entityId = devId
            artAction.actionExecutor = "deviceGroupDpIssue"
            // A null devId looks up group 0. A non-numeric devId makes toLong throw
            // NumberFormatException.
            DeviceUtil.getGroupDevice(devId?.toLong() ?: 0).let {
                it?.let { groupDevice ->
                    artAction.devOnline = groupDevice.isOnline
                    artAction.entityName = groupDevice.name
                }
            }
        }
        // The "source" = "scene" extra is added to every bundle built here.
        return SceneUtil.buildCreateActionParams(artAction).apply {
            putString("source", "scene")
        }
    }

    /**
     * 判断对应要操作的设备的动作节点是否需要被设置为选中状态
     */
    internal fun judgeFunctionChosen(
        action: SceneAction?,       //如果action为非null 说明当前正处于action的编辑状态中
        devId: String?,             //与action相关属性一起确定目标设备
        detail: DeviceActionDetailBean,     //需要判断是否处于选中状态的 动作节点
        actionDetails: List<ActionDeviceDataPointDetail>    //解析动作action代表的action节点得到的dp详情集合
    ) {
        //如果action不为空 说明当前正处于编辑状态，直接返回
        if (action != null) return
        // Marking items as already chosen applies only to local Zigbee editing. loadDatapointList
        // sets that flag asynchronously, so a call made before the edit scene has loaded sees
        // false and returns.
        if (!isZigbeeLocalInEdit) return

        //用来存放 当前entityId、所有已存在的关联entityId的action
        val deviceActions = mutableListOf<SceneAction>()
        // Only actions that target this exact devId are compared. Actions on other entities of the
        // same scene are ignored.
        existSceneActionList.forEach {
            if (it.entityId == devId) {
                deviceActions.add(it)
            }
        }

        // Common functions compare against the first parsed detail only. For this type,
        // actionDetails must not be empty, or actionDetails[0] throws.
        if (detail.functionType == DpCodeType.FUNCTION_TYPE_COMMON.type) {
            // mAction ends up holding a matching action if one exists. Only whether it is null is
            // used afterwards.
            var mAction: SceneAction? = null
            //当前功能详情节点为普通功能，遍历已存在的action，匹配dpId
            deviceActions.forEach {
                // Uses the single-detail overload, which matches on the dpId key or the "dpId"
                // entry.
                if (actionIsMatchFunction(it, actionDetails[0])) {
                    mAction = it
                    return@forEach
                }
            }
            // Only ever sets the flag to true. An item already marked chosen stays chosen when
            // nothing matches.
            if (mAction != null) {
                detail.isHasChoose = true
            }
            return
        }

        // Light functions group several dps, so the whole set of dpIds must match an action's
        // executor keys.
        if (detail.functionType == DpCodeType.FUNCTION_TYPE_LIGHT.type) {
            //当前功能节点为特殊功能：灯 特殊功能
            var mAction: SceneAction? = null
            deviceActions.forEach {
                // Uses the list overload, which requires the sorted dpId set to equal the action's
                // sorted executor keys.
                if (actionIsMatchFunction(it, actionDetails)) {
                    mAction = it
                    return@forEach
                }
            }

            // As with common functions, a match only turns the flag on and never clears it.
            if (mAction != null) {
                detail.isHasChoose = true
            }
            return
        }
    }

    /**
     * OnceCallback
     * 仅限发送唯一一次的事件；
     * 用来驱动dp弹窗的自动打开
     */
    internal fun sendAutoShowEditDialogChannel(showEditDialog: Boolean) {
        // After closeAutoShowEditDialogChannel, this check skips sending altogether. The onClosed
        // branch below covers a close that happens between this check and trySend.
        if (!_autoShowEditDialog.isClosedForSend) {
            // Any failure is logged and swallowed, so callers never see an exception from this
            // method.
            try {
                // On a CONFLATED channel, trySend fails only when the channel is closed. A normal
                // close carries no cause, so a ClosedSendChannelException is built to report it.
                _autoShowEditDialog.trySend(showEditDialog).onClosed {
                    throw it ?: ClosedSendChannelException("Channel was closed normally")
                }
                // This success log is reached only when trySend did not hit a closed channel.
                L.d(TAG, "_autoShowEditDialog send code: $showEditDialog successful.")
            } catch (e: Exception) {
                L.e(TAG, e.message, e)
            }
        }
    }

    /**
     * iconUrl is an extension property declared in this class, not a field of SceneAction, so
     * serialization does not include it. The code serializes the list, parses it into a JSONArray,
     * and writes iconUrl into each object by position.
     */
    internal fun supplementIconUrlToJsonString(sceneActionList: List<SceneAction>): String {
        // The round trip keeps order, so element index i in the JSONArray is the same action as
        // sceneActionList[i].
        val sceneActionListJsonString = JSON.toJSONString(sceneActionList)
        val sceneActionListJSONArray = JSON.parseArray(sceneActionListJsonString)
        // Each object gets devIcon, or an empty string when devIcon is null, through the iconUrl
        // extension.
        repeat(sceneActionListJSONArray.size) { index ->
            sceneActionListJSONArray.getJSONObject(index).put("iconUrl", sceneActionList[index].iconUrl)
        }

        // Returns the JSON array text with the added iconUrl keys, ready to pass on as a string.
        return sceneActionListJSONArray.toJSONString()
    }

    /**
     * 将groupId转换为 对应产品类型的子设备的devId
     */
    internal fun transferGroupId(groupId: Long): String {
        // The group id string is the default result. It is returned unchanged when the group
        // itself is not found.
        var groupDevId: String = groupId.toString()
        // Uses the business-layer DeviceUtil through its full name, not the imported lib
        // DeviceUtil.
        com.calverex.smart.scene.business.util.DeviceUtil.getGroupDevice(groupId)?.let { groupBean ->
            //遍历当前设备是否有分组子设备和分组是相同的产品类型
            com.calverex.smart.scene.business.util.DeviceUtil.getGroupDevices(groupId)?.let { subDeviceList ->
                subDeviceList.filterNotNull().forEach { subDevice ->
                    if (TextUtils.equals(subDevice.productId, groupBean.productId)) {
                        // Returns the first sub-device whose productId equals the group's. For
                        // example, group 42 with product "p1" and sub-devices a (p2) and b (p1)
                        // returns b's devId.
                        groupDevId = subDevice.devId
                        // This return leaves the whole function from inside the lambdas, skipping
                        // the fallback below.
                        return groupDevId
                    }
                }
            }

            //当前没有找到产品类型相同的子设备，查找子设备列表第一个设备的devId即可
            groupDevId = com.calverex.smart.scene.business.util.DeviceUtil.getGroupDevices(groupId)?.firstOrNull()?.devId ?: groupId.toString()
        }
        // When nothing matched, this is the first sub-device's devId, or the group id string if
        // the list is missing or empty.
        return groupDevId
    }

    /**
     * The meaning of index depends on the function type. For common value dps it is a number or an
     * index into the temperature ranges, for enum dps it is an index into the enum values, and for
     * light functions it must be a ContentTypeLightBackBean, or the cast throws
     * ClassCastException.
     */
    fun chooseDp(index: Any, dpDialogBean: DpDialogBean, deviceType: DeviceType, isEdit: Boolean) {
        // deviceId, not entityId, is passed to the builder and later used for device or group
        // lookup.
        val deviceId: String = dpDialogBean.deviceActionDetailBean.deviceId
        // This starts as the raw pick. The temperature and light branches replace it with the
        // original temperature or a LightDeviceChooseBean.
        var dpOriginValue: Any? = index
        var dpTranslateValue: Any? = null
        // If functionType is neither common nor light, this stays -1 and the action is stored
        // under key -1.
        var functionCode: Long = -1L
        val actionDisplayMap = LinkedHashMap<String, List<String>>()
        val display = ArrayList<String>()
        val contentViewPager = dpDialogBean.contentViewPagerBean
        // contentViewPagerBean must be non-null, or this throws NullPointerException. Its title
        // becomes the first display entry, and the picked value's text is added second.
        display.add(contentViewPager!!.title)
        val extraProperty = mutableMapOf<String, Any>()
        var tempUnit: String? = null
        var tempScale: Number? = null
        var convertTemp: Map<String, Int>? = null
        // The branches fill the origin value, translated value, display text and map key. The code
        // after the when builds the action the same way for every branch.
        when (dpDialogBean.deviceActionDetailBean.functionType) {
            DpCodeType.FUNCTION_TYPE_COMMON.type -> {
                // Marked edited before the value is parsed. The init collector therefore stops
                // auto-opening the dialog for this item even if a later step throws.
                dpDialogBean.deviceActionDetailBean.isHasEdit = true
                L.d(
                    TAG,
                    "${dpDialogBean.deviceActionDetailBean.functionName} has edited."
                )

                // Common functions use only the first datapoint of the item. The list must be
                // non-empty and its first element a DeviceActionData.
                val deviceActionData: DeviceActionData = dpDialogBean.deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData

                when (deviceActionData.datapointType) {
                    // Value dps first look for a translation rule from the extended-dp service.
                    // The service is looked up by interface name and may be absent, in which case
                    // no rule is used.
                    DatapointType.DATAPOINT_TYPE_VALUE -> {
                        val uuid = dpDialogBean.deviceActionDetailBean.entityId
                        val service = MicroContext.findServiceByInterface<AbsExtendedDpService>(
                            AbsExtendedDpService::class.java.name
                        )
                        // The id-based rule is preferred. The percent rule is tried only when
                        // there is none, using the dp's min and max.
                        val effectiveRule = service?.getRuleById(uuid, deviceActionData.dpCode)
                            ?: service?.getMatterPercentDpTranslateRule(uuid, deviceActionData.dpCode, deviceActionData.dpValueTypeData.min, deviceActionData.dpValueTypeData.max)

                        // Only rules whose capability is "temp" or contains "mattertemp" take over
                        // the display. Any other rule falls through to the value-type handling
                        // below.
                        if (effectiveRule != null && (effectiveRule.capability == "temp" || effectiveRule.capability?.contains("mattertemp") == true)) {
                            deviceActionData.capability = effectiveRule.capability
                            // The picked value must parse as an Int; otherwise toInt throws
                            // NumberFormatException.
                            dpTranslateValue =
                                effectiveRule.translate(effectiveRule.originId, null, index.toString().toInt())
                            display.add(dpTranslateValue.toString())
                        } else when (deviceActionData.dpValueType ?: "") {
                            // The two percent variants share one branch. Each of the two ifs below
                            // fills the translated value for its own variant.
                            DeviceDpValueType.DP_VALUE_TYPE_PERCENT,
                            DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1 -> {
                                if (deviceActionData.dpValueType == DeviceDpValueType.DP_VALUE_TYPE_PERCENT) {
                                    dpTranslateValue = PercentUtil.getPercent(
                                        index.toString().toInt(),
                                        deviceActionData.dpValueTypeData.min,
                                        deviceActionData.dpValueTypeData.max
                                    )
                                }
                                if (deviceActionData.dpValueType == DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1) {
                                    dpTranslateValue = PercentUtil.getPercentFromOne(
                                        index.toString().toInt(),
                                        deviceActionData.dpValueTypeData.min,
                                        deviceActionData.dpValueTypeData.max
                                    )
                                }
                                // The translated percent text is the second display entry, and the
                                // raw index stays as the origin value.
                                display.add(dpTranslateValue.toString())
                            }
                            DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN,
                            DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1 -> {
                                // Countdown dps treat the pick as seconds and show TimeUtil's text
                                // form of it.
                                dpTranslateValue = TimeUtil.secondToShowText(index.toString().toInt())
                                display.add(dpTranslateValue.toString())
                            }
                            else -> {
                                val translateBuilder = StringBuilder()
                                // Temperature dps read three parallel lists at the same index: the
                                // original values, the converted values and the converted text
                                // with scale. A missing list gives null or the 0 default, and an
                                // index outside a list throws.
                                if (TempUtil.isTempUnit(deviceActionData.dpValueTypeData.unit)) {
                                    // The value sent to the device is the original-unit
                                    // temperature, not the picker index.
                                    dpOriginValue =
                                        tempOriginRangeList?.get(index.toString().toInt())
                                    translateBuilder.append(tempConvertWithScaleRangeList?.get(index.toString().toInt()))
                                    translateBuilder.append(showTempUnit)
                                    // The unit and scale are recorded so that the builder below
                                    // can attach them to the action.
                                    tempUnit = TempUtil.getTempUnitBySign(deviceActionData.dpValueTypeData.unit)
                                    tempScale = deviceActionData.dpValueTypeData.scale
                                    // Maps the display unit (showTempUnit, or the configured sign
                                    // when null) to the converted value, and the dp's own unit to
                                    // the original value.
                                    convertTemp = mapOf(
                                        TempUtil.getTempUnitBySign(showTempUnit ?: ConfigUtil.tempUnitSign) to
                                                (tempConvertRangeList?.get(index.toString().toInt())
                                                    ?: 0),
                                        TempUtil.getTempUnitBySign(deviceActionData.dpValueTypeData.unit) to
                                                (tempOriginRangeList?.get(index.toString().toInt())
                                                    ?: 0)
                                    )
                                    // The display text is the scaled converted value followed by
                                    // showTempUnit.
                                    display.add(StringBuilder().apply {
                                        append(tempConvertWithScaleRangeList?.get(index.toString().toInt()) ?: 0)
                                        append(showTempUnit)
                                    }.toString())
                                } else {
                                    // For a scale above 0, the value is divided by 10^scale and
                                    // formatted to scale decimals. For example, scale 2 and index
                                    // 1234 gives "%.2f" applied to 12.34, which is "12.34".
                                    val scaledValue: Any? = if (deviceActionData.dpValueTypeData.scale > 0) {
                                        String.format(StringBuilder().apply {
                                            append("%.")
                                            append(deviceActionData.dpValueTypeData.scale)
                                            append('f')
                                        }.toString(),
                                            (index.toString().toInt() / 10.0.pow(
                                                deviceActionData.dpValueTypeData.scale.toDouble()
                                            )))
                                    } else {
                                        // With a scale of 0 or less, the raw pick is shown
                                        // unchanged.
                                        dpOriginValue
                                    }
                                    // The display entry is the scaled text followed by the dp
                                    // unit, for example "12.34" plus its unit.
                                    translateBuilder.append(scaledValue)
                                    display.add(StringBuilder().apply {
                                        append(translateBuilder)
                                        append(deviceActionData.dpValueTypeData.unit)
                                    }.toString())
                                }
                                // Both the temperature path and the plain path leave the text
                                // without the unit as the translated value.
                                dpTranslateValue = translateBuilder.toString()
                            }
                        }
                    }
                    else -> {
                        // Non-value dps pick their label by position. The index must lie within
                        // dpEnumTypeData.value, or this throws.
                        dpTranslateValue =
                            deviceActionData.dpEnumTypeData.value[index.toString().toInt()]
                        display.add(dpTranslateValue.toString())
                    }
                }
                // The display map is keyed by the dpId string. Its value is the title followed by
                // the value text.
                actionDisplayMap[deviceActionData.dpId.toString()] = display
                // Common functions are stored in sceneActionMap under their dpId.
                functionCode = deviceActionData.dpId.toLong()
            }
            DpCodeType.FUNCTION_TYPE_LIGHT.type -> {
                // The ARGB hex from pointHSV is stored as the translated value and, for beacon and
                // matter lights, as the "rgba" extra.
                val rgba = ColorUtil.hsvToHexArgb((index as ContentTypeLightBackBean).pointHSV)
                val lightDeviceChooseBean = LightDeviceChooseBean()
                // Each datapoint of the light item fills the part of LightDeviceChooseBean that
                // matches its lightType. Types not listed are ignored.
                dpDialogBean.deviceActionDetailBean.deviceActionDataList?.forEach { deviceActionData ->
                    when (deviceActionData.lightType) {
                        // Beacon colour also stores its colour string as the dp's current value
                        // key, and reports functionCode as the generic colour type.
                        LightType.LIGHT_TYPE_COLOR_BEACON -> {
                            val beaconHsvStr = ColorUtil.beaconHsvToString(index.valueHSV)
                            L.d(TAG, "beaconHsvStr: $beaconHsvStr")
                            lightDeviceChooseBean.beaconColor = beaconHsvStr
                            deviceActionData.dpValueTypeData.currentValueKey = beaconHsvStr
                            extraProperty["functionCode"] = LightType.LIGHT_TYPE_COLOR.type
                            extraProperty["rgba"] = rgba
                            // Saturation and brightness become whole percentages. For example,
                            // pointHSV[1] = 0.5 gives "50%", and 0.333 rounds to "33%".
                            extraProperty["saturation"] = StringBuilder().apply {
                                append((index.pointHSV[1] * 100).roundToInt().toString())
                                append("%")
                            }.toString()
                            extraProperty["brightness"] = StringBuilder().apply {
                                append((index.pointHSV[2] * 100).roundToInt().toString())
                                append("%")
                            }.toString()
                        }
                        // Both older colour formats store an RGB value computed from pointHSV and
                        // valueHSV.
                        LightType.LIGHT_TYPE_COLOR_OLD,
                        LightType.LIGHT_TYPE_COLOR_LEGACY ->
                            lightDeviceChooseBean.colorOldRgb = ColorUtil.hsvToRGB(index.pointHSV, index.valueHSV)
                        LightType.LIGHT_TYPE_COLOR_NEW ->
                            lightDeviceChooseBean.colorNewStr = ColorUtil.hsvToString(index.valueHSV)
                        LightType.LIGHT_TYPE_COLOR_MATTER -> {
                            // The identity lambda passes the converted values through unchanged.
                            val matterHsvStr = ColorUtil.matterHsvToString(index.valueHSV) { it }
                            L.d(TAG, "matterHsvStr: $matterHsvStr")
                            lightDeviceChooseBean.matterColor = matterHsvStr
                            deviceActionData.dpValueTypeData.currentValueKey = matterHsvStr
                            // Matter colour records functionCode, rgba and saturation, but no
                            // brightness.
                            extraProperty["functionCode"] = LightType.LIGHT_TYPE_COLOR.type
                            extraProperty["rgba"] = rgba
                            extraProperty["saturation"] = StringBuilder().apply {
                                append((index.pointHSV[1] * 100).roundToInt().toString())
                                append("%")
                            }.toString()
                        }
                        LightType.LIGHT_TYPE_BRIGHT -> lightDeviceChooseBean.brightness = index.brightness
                        LightType.LIGHT_TYPE_TEMP -> lightDeviceChooseBean.temp = index.temp
                        else -> {
                        }
                    }
                }
                // The whole bean becomes the origin value, so one action carries every light
                // sub-value.
                dpOriginValue = lightDeviceChooseBean
                // Light items are keyed as itemIndex - 65536. For example, itemIndex 3 gives
                // -65533.
                functionCode = dpDialogBean.deviceActionDetailBean.itemIndex.toLong() - 65536
                dpTranslateValue = rgba
            }
            else -> {
            }
        }

        // A missing translated value is passed as an empty string. The optional temperature and
        // extra settings are applied only when a branch above filled them.
        val actionBase: ActionBase = DeviceActionBuilder(deviceId, dpDialogBean.deviceActionDetailBean, dpOriginValue, dpTranslateValue ?: "").apply {
            if (tempUnit != null) {
                setOriginTempUnit(tempUnit)
            }
            if (tempScale != null) {
                setDpScale(tempScale.toInt())
            }
            if (convertTemp != null) {
                setConvertTemp(convertTemp)
            }
            if (extraProperty.isNotEmpty()) {
                // The cast only restates the map's type for the setter. The map itself is not
                // copied.
                setExtraProperty(extraProperty as Map<String, Any>)
            }
        }.build() as ActionBase

        // The display map replaces whatever display the built action would have, so list and
        // summary text come from the values gathered above.
        val sceneAction = SceneAction(actionBase)
        sceneAction.actionDisplayNew = actionDisplayMap

        // Icon, online state and name are copied from the device or group when it is found. Group
        // actions also switch to the group executor.
        when (dpDialogBean.deviceActionDetailBean.deviceType) {
            DeviceType.COMMON_DEVICE -> {
                com.calverex.smart.scene.business.util.DeviceUtil.getDevice(dpDialogBean.deviceActionDetailBean.deviceId)?.let { device ->
                    sceneAction.devIcon = device.iconUrl
                    sceneAction.devOnline = device.isOnline
                    sceneAction.entityName = device.name
                }
            }
            DeviceType.GROUP_DEVICE -> {
                sceneAction.actionExecutor = "deviceGroupDpIssue"
                // deviceId must be numeric for groups, or toLong throws NumberFormatException.
                com.calverex.smart.scene.business.util.DeviceUtil.getGroupDevice(dpDialogBean.deviceActionDetailBean.deviceId.toLong()).let {
                    it?.let { groupDevice ->
                        sceneAction.devIcon = groupDevice.iconUrl
                        sceneAction.devOnline = groupDevice.isOnline
                        sceneAction.entityName = groupDevice.name
                    }
                }
            }
            else -> {
            }
        }

        //记录当前dp控制input dialog action 生成位置及action内容
        sceneActionMap[functionCode] = sceneAction
        // In edit mode the caller handles saving, and the list is refreshed only when not editing.
        // A second choice for the same functionCode overwrites the previous entry.
        if (!isEdit) {
            L.i(TAG, "Not in edit mode, refresh list directly.")
            refreshList(dpDialogBean.deviceActionDetailBean)
        }
    }

    /**
     * Only the first action of the model is used. Nothing happens when the array is empty, when
     * that action is null, or when no dialog bean has been set by showDpDetail.
     */
    fun chooseLightAdvancedAbilityDp(model: LightScenarioLibModel) {
        if ((model.actionArray?.size ?: 0) > 0) {
            val action = model.actionArray?.get(0)
            if (action != null) {
                val devActionDetailBean = curDeviceActionDetailBean
                if (devActionDetailBean != null) {
                    // The action is stored under the dpId of the item's first datapoint, not under
                    // the itemIndex - 65536 key used for light items.
                    val dpId = devActionDetailBean.deviceActionDataList?.get(0)?.dpId
                    if (dpId != null) {
                        // The builder copies the chosen action's executor and extra properties and
                        // binds them to the current device and detail bean.
                        sceneActionMap[dpId.toLong()] = (DeviceActionBuilder().setExecutorProperty(action.executorProperty)
                            .setExtraProperty(action.extraProperty) as DeviceActionBuilder)
                            .setDevId(devActionDetailBean.deviceId)
                            .setDeviceActionDetailData(devActionDetailBean)
                            .build().let {
                                SceneAction(it as ActionBase).also { sceneAction ->
                                    sceneAction.actionDisplayNew = action.actionDisplayNew
                                    when (devActionDetailBean.deviceType) {
                                        DeviceType.COMMON_DEVICE -> {
                                            com.calverex.smart.scene.business.util.DeviceUtil.getDevice(devActionDetailBean.deviceId)?.let { deviceBean ->
                                                sceneAction.devIcon = deviceBean.iconUrl
                                                sceneAction.devOnline = deviceBean.isOnline
                                                sceneAction.entityName = deviceBean.name
                                            }
                                        }
                                        DeviceType.GROUP_DEVICE -> {
                                            sceneAction.actionExecutor = "deviceGroupDpIssue"
                                            com.calverex.smart.scene.business.util.DeviceUtil.getGroupDevice(devActionDetailBean.deviceId.toLong())?.let { groupDevice ->
                                                sceneAction.devIcon = groupDevice.iconUrl
                                                sceneAction.devOnline = groupDevice.isOnline
                                                sceneAction.entityName = groupDevice.name
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                    }

                    // The current value becomes the second entry of the first display list. It is
                    // null when that entry is missing or blank, and it is left unchanged when
                    // there is no display list.
                    action.actionDisplayNew?.values?.firstOrNull()?.also { chooseDpList ->
                        devActionDetailBean.currentValue =
                            if (chooseDpList.size > 1 && chooseDpList[1].isNotBlank()) chooseDpList[1] else null
                    }
                    // Type 0 refreshes the list right away. Any other type only signals through
                    // the rendezvous channel.
                    if (model.type == 0) {
                        refreshList(devActionDetailBean)
                    } else {
                        _lightAdvancedAbilityDpChosen.trySend(1)
                    }
                }
            }
        }
    }

    /**
     * Requires both the "step" and "dpId" entries and a "type" whose string form equals the HIGH
     * or LOW step type. A missing "type" becomes the string "null", which fails the check.
     */
    fun hasStepFeatureForExecutorProperty(executorProperty: Map<String, Any>): Boolean {
        return executorProperty["step"] != null && executorProperty["dpId"] != null &&
                (TextUtils.equals(
                    executorProperty["type"].toString(),
                    DeviceStepType.HIGH.type
                ) || TextUtils.equals(
                    executorProperty["type"].toString(),
                    DeviceStepType.LOW.type
                ))
    }

    @JvmOverloads
    fun loadDatapointList(
        action: SceneAction?,
        devId: String,
        devType: DeviceType = DeviceType.COMMON_DEVICE,
        zigbeeDevId: String? = null
    ) {
        // This coroutine and the one below start independently. Nothing makes the datapoint load
        // wait for these scene fields to be set.
        viewModelScope.launch {
            loadEditSceneUseCase.invoke(Unit).collect {
                if (it is Result.Success) {
                    val editScene = it.data
                    // A null scene clears the existing actions but leaves the other flags as they
                    // were.
                    if (editScene == null) {
                        existSceneActionList = emptyList()
                    } else {
                        existSceneActionList = editScene.actions ?: emptyList()
                        // A scene counts as all-device control when its panelType equals the
                        // ordinal of ALL_DEVICES.
                        isAllDevice = editScene.panelType == PanelType.ALL_DEVICES.ordinal
                        isBoundForPanel = editScene.isBoundForPanel
                        // Local Zigbee editing is turned on only when a Zigbee id was given and
                        // its sub-status is 1.
                        isZigbeeLocalInEdit = zigbeeDevId?.let { zigbeeId ->
                            DeviceUtil.getZigbeeSubStatus(zigbeeId) == 1
                        } ?: false
                    }

                }

            }
        }
        // The list loading itself is done by loadDatapointListAction with this view model, which
        // is why the flows and fields it writes are internal.
        viewModelScope.launch {
            loadDatapointListAction(
                devId = devId,
                devType = devType,
                action = action,
                viewModel = this@ActionDatapointListViewModel
            )
        }
    }

    /**
     * Builds a step action for one item and stores it in sceneActionMap. It does not refresh the
     * list.
     */
    fun putStepExecutorProperty(
        deviceActionDetailBean: DeviceActionDetailBean,
        type: DeviceStepType,
        stepValue: Int,
        selDpDisplayValue: String
    ) {
        val actionDisplayMap = LinkedHashMap<String, List<String>>()
        val display = ArrayList<String>()
        // The item's first datapoint must exist and be a DeviceActionData, or this throws.
        val deviceActionData: DeviceActionData =
            deviceActionDetailBean.deviceActionDataList[0] as DeviceActionData

        // The map key follows chooseDp: the dpId for common items, and itemIndex - 65536 for light
        // items.
        var function: Long = deviceActionData.dpId.toLong()
        if (deviceActionDetailBean.functionType == DpCodeType.FUNCTION_TYPE_LIGHT.type) {
            function = deviceActionDetailBean.itemIndex.toLong() - 65536
        }

        // Display entries are the function name and the chosen step text, keyed by the dpId even
        // for light items.
        display.add(deviceActionDetailBean.functionName)
        display.add(selDpDisplayValue)

        actionDisplayMap[deviceActionData.dpId.toString()] = display

        // The trailing true and setType tell the builder to produce a step action of the given
        // HIGH or LOW type.
        val actionBase: ActionBase = DeviceActionBuilder(
            deviceActionDetailBean.deviceId,
            deviceActionDetailBean,
            stepValue,
            selDpDisplayValue,
            true
        ).apply {
            this.setType(type)
        }.build() as ActionBase

        val sceneAction = SceneAction(actionBase)
        sceneAction.actionDisplayNew = actionDisplayMap
        // Same device and group enrichment as chooseDp. Group ids must be numeric for toLong.
        when (deviceActionDetailBean.deviceType) {
            DeviceType.COMMON_DEVICE -> {
                com.calverex.smart.scene.business.util.DeviceUtil.getDevice(
                    deviceActionDetailBean.deviceId
                )?.let {
                    sceneAction.devIcon = it.iconUrl
                    sceneAction.devOnline = it.isOnline
                    sceneAction.entityName = it.name
                }
            }
            DeviceType.GROUP_DEVICE -> {
                sceneAction.actionExecutor = "deviceGroupDpIssue"
                com.calverex.smart.scene.business.util.DeviceUtil.getGroupDevice(
                    deviceActionDetailBean.deviceId.toLong()
                )?.let {
                    sceneAction.devIcon = it.iconUrl
                    sceneAction.devOnline = it.isOnline
                    sceneAction.entityName = it.name
                }
            }
            else -> {
            }
        }

        // Overwrites any action stored earlier for the same function.
        sceneActionMap[function] = sceneAction
    }

    fun showDpDetail(
        context: Context,
        deviceType: DeviceType,
        devId: String?,
        action: SceneAction?,
        index: Int,
        deviceActionDetailBean: DeviceActionDetailBean
    ) {
        // This is recorded before branching, so later advanced-ability choices apply to this item.
        curDeviceActionDetailBean = deviceActionDetailBean
        when(deviceActionDetailBean.functionType){
            DpCodeType.FUNCTION_TYPE_COMMON.type ->{
                // A common item goes to the mini-page only when it has both a scenario lib type
                // and an applet code; otherwise the plain dp dialog is shown.
                if (deviceActionDetailBean.scenarioLibType.isNullOrEmpty() || deviceActionDetailBean.appletCode == null) {
                    showCommonDpDialog(deviceActionDetailBean)
                } else {
                    val miniJumpUrl = deviceActionDetailBean.appletCode?.let {
                        SceneUtil.getMiniJumpUrl(it)
                    }
                    // When editing an existing action, the mini-page receives its executor and
                    // properties at index. Otherwise a create bundle describes the target device.
                    val bundle = if (action != null) {
                        SceneUtil.buildEditActionParams(
                            index,
                            action.actionExecutor,
                            action.executorProperty,
                            action
                        ).apply {
                            putString("source", "scene")
                        }
                    } else {
                        //有applets卡片需要先创建
                        buildCreateActionParams(devId, deviceType, deviceActionDetailBean)
                    }
                    // If getMiniJumpUrl returns nothing usable, UrlRouter receives that value as
                    // is.
                    UrlRouter.execute(context, miniJumpUrl, bundle)
                }
            }
            // Function types other than common and light do nothing here.
            DpCodeType.FUNCTION_TYPE_LIGHT.type ->{
                showLightDpDialog(deviceActionDetailBean)
            }
        }
    }

    /**
     * 给定super action，判断action是否是一个 功能的集合体
     */
    private fun actionIsMatchFunction(action: SceneAction, actionDetails: List<ActionDeviceDataPointDetail>): Boolean {
        // The dpIds are collected as strings and sorted, so the order of details and of executor
        // keys does not matter.
        val superDpIds = mutableListOf<String>().apply {
            actionDetails.forEach {
                add(it.dpId.toString())
            }
        }.toMutableList()
        val childDpIds = action.executorProperty.keys.toMutableList()
        superDpIds.sort()
        childDpIds.sort()
        // Both sorted lists are compared through their toString form. For example, details [21, 3]
        // give ["21", "3"], which matches executor keys {"3", "21"}, while any extra key such as
        // "step" prevents a match.
        return TextUtils.equals(superDpIds.toString(), childDpIds.toString())
    }

    /**
     * The actual saving is done by saveActionsAction. update defaults to true for callers that do
     * not pass it.
     */
    @JvmOverloads
    fun saveActions(
        sceneActionList: List<SceneAction>,
        index: Int?,
        isEdit: Boolean,
        update: Boolean = true
    ) {
        viewModelScope.launch {
            saveActionsAction(
                update = update,
                viewModel = this@ActionDatapointListViewModel,
                sceneActionList = sceneActionList,
                index = index,
                isEdit = isEdit
            )
        }
    }

    /**
     * This dialog is built by showCommonDpDialogAction, which fills the dialog state through the
     * internal fields.
     */
    private fun showCommonDpDialog(deviceActionDetailBean: DeviceActionDetailBean) {
        viewModelScope.launch {
            showCommonDpDialogAction(
                deviceActionDetailBean = deviceActionDetailBean,
                viewModel = this@ActionDatapointListViewModel
            )
        }
    }


    /**
     * This dialog is built by showLightDpDialogAction in the same way as the common dp dialog.
     */
    private fun showLightDpDialog(deviceActionDetailBean: DeviceActionDetailBean) {
        viewModelScope.launch {
            showLightDpDialogAction(
                deviceActionDetailBean = deviceActionDetailBean,
                viewModel = this@ActionDatapointListViewModel
            )
        }
    }

    /**
     * Closing with a cause makes later sends from sendAutoShowEditDialogChannel skip or fail
     * quietly, so the dialog is opened automatically at most once per view model.
     */
    fun closeAutoShowEditDialogChannel() {
        _autoShowEditDialog.close(
            cause = CancellationException("autoShowEditDialog has invocation once.", null)
        )
    }

    /**
     * Declared as a member extension, so it is visible only inside this class and code that has
     * this view model as receiver. It gives an empty string instead of a null icon.
     */
    val SceneAction.iconUrl: String
        get() = devIcon ?: ""

    /**
     * Whether the step dialog is needed is decided by needShowStepCapacityDialogAction, which can
     * post to _showStepDialog.
     */
    fun needShowStepCapacityDialog(deviceActionDetailBean: DeviceActionDetailBean) {
        viewModelScope.launch {
            needShowStepCapacityDialogAction(
                deviceActionDetailBean = deviceActionDetailBean,
                viewModel = this@ActionDatapointListViewModel
            )
        }
    }

    /**
     * Rebuilds the list with one item replaced and emits it as Success. If the current value holds
     * no data, an empty Success list is emitted.
     */
    fun refreshList(deviceActionDetailBean: DeviceActionDetailBean) {
        viewModelScope.launch {
            mutableListOf<DeviceActionDetailBean>().apply {
                _deviceActionDataList.value.getData()?.forEachIndexed { index, t ->
                    if (index == deviceActionDetailBean.itemIndex && t.functionName == deviceActionDetailBean.functionName) {
                        // A new bean is made from the given one, with the list position as its
                        // index, so the screen receives a new object for that item.
                        val data = DeviceActionDetailBean(
                            index,
                            deviceActionDetailBean.functionId,
                            deviceActionDetailBean.functionName,
                            deviceActionDetailBean.functionType,
                            deviceActionDetailBean.currentValue,
                            deviceActionDetailBean.entityId,
                            deviceActionDetailBean.deviceActionDataList,
                            deviceActionDetailBean.scenarioLibType,
                            deviceActionDetailBean.appletCode,
                            deviceActionDetailBean.advancedFunctions,
                            deviceActionDetailBean.deviceId,
                            deviceActionDetailBean.deviceType

                        )
                        // The edited flag is copied over because the constructor does not take it.
                        // Without it, the init collector could open the dialog again.
                        data.isHasEdit = deviceActionDetailBean.isHasEdit
                        this.add(data)
                    } else {
                        this.add(t)
                    }
                }
                // Each emission reaches both collectors in init, including the auto-open check for
                // a single unedited item.
                _deviceActionDataList.emit(Result.Success(this.toList()))
            }
        }
    }

}
