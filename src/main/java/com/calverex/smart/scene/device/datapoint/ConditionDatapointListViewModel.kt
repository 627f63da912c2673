/*
 * Holds the editing state for one device datapoint condition of a scene and turns that state back
 * into a saved condition. getDatapointDetail chooses the source condition list. dealConditionList
 * then finds the matching datapoint, emits a first ConditionDpBean through
 * checkSpecsCapabilityAndUpdate, and replays the stored operator, value or option selection onto
 * it through the update methods. Most later edits from the screen read _conditionDpBean, build a
 * new DeviceConditionData and assign it back, so that StateFlow is the shared state; editIndex and
 * the temperature lists set while loading are read again when saving. saveDeviceCondition builds a
 * SceneCondition, writes it into the edited scene or status list, sets it as the activity result
 * and finishes the activity. Struct property screens and the duration screen are driven by
 * one-shot events on two conflated channels.
 */
package com.calverex.smart.scene.device.datapoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.protocol.b.usualimpl.DeviceConditionBuilder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.dp.extended.AbsExtendedDpService
import com.calverex.smart.dp.extended.RuleChangeCallback
import com.calverex.smart.dp.extended.bean.DpTranslateRule
import com.calverex.smart.scene.business.extensions.valueStatusMap
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.PercentUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.business.util.TimeUtil
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceDpListByGenreUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditStatusConditionUseCase
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.datapoint.detail.struct.hasConfigured
import com.calverex.smart.scene.device.datapointdetail.ConditionDpBean
import com.calverex.smart.scene.device.datapointdetail.isMatterColorTempDp
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.scene.model.device.OtherTypeData
import com.calverex.smart.scene.model.device.StructTypeData
import com.calverex.smart.scene.model.device.StructTypePropertyOptionsData
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.calverex.smart.scene.business.util.DeviceUtil as BusinessDeviceUtil

/**
 * The datapoint list use case serves both dealConditionList and loadDatapointList, the two edit
 * loaders supply the conditions being edited, and the two update use cases receive the condition
 * built by saveDeviceCondition.
 */
@HiltViewModel
class ConditionDatapointListViewModel @Inject constructor(
    internal val loadConditionDeviceDpListByGenreUseCase: LoadConditionDeviceDpListByGenreUseCase,
    internal val loadEditSceneUseCase: LoadEditSceneUseCase,
    internal val loadEditStatusConditionsUseCase: LoadEditStatusConditionsUseCase,
    private val updateEditConditionUseCase: UpdateEditConditionUseCase,
    private val updateEditStatusConditionUseCase: UpdateEditStatusConditionUseCase,
) : ViewModel() {

    @Deprecated(message = "Use _conditionDpBean instead")
    private val _datapointDetail = MutableStateFlow<DeviceConditionData?>(null)

    /**
     * DeprecationLevel.HIDDEN makes this property unresolvable from Kotlin source, so screens must
     * collect conditionDpBean instead.
     */
    @Deprecated(
        message = "Use conditionDpBean instead", level = DeprecationLevel.HIDDEN
    )
    val datapointDetail: StateFlow<DeviceConditionData?> = _datapointDetail

    /**
     * Pairs the datapoint being edited with the translate rule found for it (null for non-value
     * datapoints or when no rule exists). StateFlow skips a value equal to the current one, which
     * is one reason the update methods assign a freshly built copy rather than changing fields in
     * place.
     */
    internal val _conditionDpBean = MutableStateFlow<ConditionDpBean?>(null)
    val conditionDpBean: StateFlow<ConditionDpBean?> = _conditionDpBean

    /**
     * Both channels are CONFLATED: trySend never suspends, and only the latest undelivered event
     * is kept, so a second tap before the screen collects replaces the first event.
     */
    private val _structPropertyNavigation = Channel<Navigation>(Channel.CONFLATED)
    private val _navigationCal = Channel<CalTypeNav>(Channel.CONFLATED)

    /**
     * Filled only by loadDatapointList; an empty list is also what a failed load produces.
     */
    private val _datapointList = MutableStateFlow(emptyList<DeviceConditionData>())
    val datapointList: StateFlow<List<DeviceConditionData>> = _datapointList

    //防止反转两次
    private var alreadyReversed = AtomicBoolean(false)

    /**
     * Position the saved condition is written back to. It stays null until dealConditionList gets
     * past its range check, and saveDeviceCondition then passes null to the update use cases.
     */
    private var editIndex: Int? = null
    var dpScale: Int? = null
    /**
     * The three temperature lists are filled together and read at the same position,
     * valueTypeData.value. The first list holds values in the datapoint's own unit, the second
     * holds values in showTempUnit, and the third holds display strings.
     */
    var tempOriginRangeList: List<Int>? = null
    var tempConvertRangeList: List<Int>? = null
    var tempConvertWithScaleRangeList: List<String>? = null
    var showTempUnit: String? = null

    /**
     * Emits the first ConditionDpBean for a datapoint. For value datapoints it also subscribes to
     * capability results so the bean is rebuilt once the cloud rule arrives. If the service or the
     * dp code cannot be found, nothing is emitted; on a first load _conditionDpBean then stays
     * null, and every update method called afterwards returns early.
     */
    internal fun checkSpecsCapabilityAndUpdate(
        data: DeviceConditionData,
        shouldReverse: Boolean = false,
        reverse: Boolean = false
    ) {
        // Only value datapoints use translate rules, so every other type is emitted at once with a
        // null rule.
        if (data.datapointType != DatapointType.DATAPOINT_TYPE_VALUE) {
            _conditionDpBean.value = ConditionDpBean(data, null)
            L.d(TAG, "emit _conditionDpBean when not value dp.")
            return
        }
        // Without the extended dp service there is no rule source, so the method returns without
        // emitting anything.
        val service = MicroContext.findServiceByInterface<AbsExtendedDpService>(
            AbsExtendedDpService::class.java.name
        ) ?: return
        // The rule lookup is keyed by dp code. When the condition carries only an id, the device
        // schema entry whose id string equals the datapoint id is used, so datapointId 20 matches
        // the schema entry with id "20". If no entry matches, dpCode is null and nothing is
        // emitted.
        val dpCode = if (null == data.datapointCode) {
            L.i(TAG, "datapointCode is null, get dpCode by dpId from schema.")
            DeviceUtil.getDevice(data.deviceId)?.schemaMap?.values?.firstOrNull {
                TextUtils.equals(it.id, data.datapointId.toString())
            }?.code
        } else data.datapointCode
        dpCode?.let {
            // The first emission uses whatever rule is available locally, so the screen can render
            // before the cloud capability answer arrives. The callback below later recomputes from
            // the current state of the same datapoint.
            _conditionDpBean.value = valueDpUpdateByTranslateRule(
                0, service, data, it, shouldReverse, reverse
            )
            L.i(TAG, "emit _conditionDpBean 1-sync-by-local")
            // 云端能力返回后按云端规则刷新
            val ruleCallback = object : RuleChangeCallback {
                // Intermediate rule changes are only logged; the bean is rebuilt once, in
                // onComplete.
                override fun onRuleChanged(bizId: String, oldRule: DpTranslateRule?, newRule: DpTranslateRule?) {
                    L.d(TAG, "RuleChangeCallback onRuleChanged, bizId: $bizId")
                }

                // The service is shared across devices, so completions for other device ids are
                // ignored. The observer removes itself only for its own device, so it rebuilds the
                // bean at most once.
                override fun onComplete(bizId: String) {
                    if (bizId == data.deviceId) {
                        service.removeObserver(this)
                        // Between the first emission and this callback, dealConditionList may
                        // already have applied the stored operator and value; starting from the
                        // original data would drop those edits. If the bean now shows a different
                        // datapoint, the original data is used instead.
                        val current = _conditionDpBean.value?.deviceConditionData?.takeIf { cur ->
                            cur.deviceId == data.deviceId && cur.datapointId == data.datapointId
                        } ?: data
                        _conditionDpBean.value = valueDpUpdateByTranslateRule(
                            1, service, current, dpCode, shouldReverse, reverse
                        )
                    }
                }
            }
            // The observer is added before the query is issued, so the completion cannot arrive
            // before the callback is listening.
            service.addObserver(ruleCallback)
            // Asks the service for the device's rules under the two listed codes; the answer comes
            // back through onComplete above.
            service.queryCapability(
                arrayListOf("temp_value", "color_temp_control"),
                data.deviceId,
                "6",
                RelationUtil.relationId_2
            )
        }
    }

    /**
     * Loads the datapoint that a stored condition refers to and replays the condition's expression
     * onto the emitted bean. Because every replay step reads _conditionDpBean,
     * checkSpecsCapabilityAndUpdate must emit first; this only happens synchronously when the
     * datapoint is not a value type or a local lookup succeeds.
     */
    internal suspend fun dealConditionList(
        editSceneConditionData: List<SceneCondition>,
        conditionIndex: Int,
        genre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = 128,
    ) {
        val condition: SceneCondition
        // For any bizType other than null or 128, the list is read as holding just the condition
        // at index 0 (as getDatapointDetail builds when it is handed a condition). editIndex still
        // keeps the caller's index for saving.
        if (bizType != null && bizType != 128) {
            editIndex = conditionIndex
            condition = editSceneConditionData[0]
        } else {
            // An index past the end, for example index 2 in a list of size 2, returns before
            // editIndex is touched.
            if (editSceneConditionData.size <= conditionIndex) {
                return
            }
            editIndex = conditionIndex
            condition = editSceneConditionData[conditionIndex]
        }

        // A failed or empty load gives an empty list, so the find below matches nothing and no
        // state is emitted.
        val list = loadConditionDeviceDpListByGenreUseCase(
            Pair(condition.entityId, genre)
        ).getData() ?: emptyList()
        // entitySubIds holds the datapoint id as text, and toLong() throws NumberFormatException
        // if that text is not numeric.
        list.find { it.datapointId == condition.entitySubIds.toLong() }?.apply {
            // The stored flag is passed as reverse, not shouldReverse. In
            // valueDpUpdateByTranslateRule it can therefore only trigger the one-time operator
            // swap for matter colour temperature datapoints.
            val shouldReverse = condition.extraInfo?.shouldReverse ?: false
            checkSpecsCapabilityAndUpdate(this, reverse = shouldReverse)
            // Temperature value datapoints take their own path and return early, so the generic
            // value handling further down never runs for them.
            if (this.datapointType == DatapointType.DATAPOINT_TYPE_VALUE) {
                if (TempUtil.isTempUnit(this.valueTypeData?.unit)) {
                    this.valueTypeData?.also { vtd ->
                        showTempUnit = TempUtil.getShowTempUnit(condition.entityId)
                        // Builds the parallel raw, converted and display lists from the datapoint
                        // range in the unit chosen for this device.
                        val result: Triple<List<Int>, List<Int>, List<String>> =
                            TempUtil.generateTempValueList(
                                vtd.min,
                                vtd.max,
                                vtd.step,
                                vtd.scale,
                                vtd.unit,
                                showTempUnit!!
                            )
                        // Saved in fields because makeValueDpExprDisplay and saveDeviceCondition
                        // translate the selected position back through these lists later.
                        tempOriginRangeList = result.first
                        tempConvertRangeList = result.second
                        tempConvertWithScaleRangeList = result.third
                        dpScale = vtd.scale

                        (condition.expr[0] as List<*>?)?.also {
                            // Only the three-element form of operand, operator and value is
                            // replayed; any other shape leaves the default operator and value.
                            if (it.size == 3) {
                                // The condition stores the raw temperature, but in this screen
                                // valueTypeData.value holds a position in the three temperature
                                // lists. This maps the raw value back to its index; a value
                                // that matches no entry maps to the nearest one.
                                val origin = tempOriginRangeList!!
                                val raw = it[2] as Int
                                // With origin [200, 205, 210], a raw value of 210 maps to index 2
                                // and 207 maps to index 1 (distance 2 beats 3). On a tie,
                                // minByOrNull keeps the lower index.
                                val value = origin.indexOf(raw).takeIf { i -> i >= 0 }
                                    ?: origin.indices.minByOrNull { i -> abs(origin[i] - raw) }
                                value?.let { v -> updateValueData(v) }
                                // Temperature operators are applied as stored, without the reverse
                                // flag.
                                changeValueOperator("${it[1]}")
                            }
                        }
                    }
                    // Skips the struct and generic branches below, which would otherwise overwrite
                    // the index with the raw temperature.
                    return
                }
            }
            // For struct datapoints the first element of expr is a list of per-property
            // expressions, each with key, operator and value in that order.
            if (this.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT) {
                condition.expr?.also {
                    L.d(TAG, "struct condition expr: $it")
                    // An empty expression leaves every property unconfigured and ends the whole
                    // method.
                    if (it.size < 1) return

                    // The unchecked cast assumes the stored JSON shape. Entries with two or fewer
                    // elements, or with keys no property matches, are skipped without error.
                    @Suppress("UNCHECKED_CAST")
                    (it.firstOrNull() as List<List<*>?>?)?.forEach { propertyExpr ->
                        if (null != propertyExpr && propertyExpr.size > 2) {
                            // Keys are stored with a leading marker, so "$speed" becomes "speed"
                            // before matching propertyKey.
                            val propertyKey = "${propertyExpr[0]}".replace("$", "")
                            L.d(
                                TAG, "propertyKey: $propertyKey resolved from propertyExpr: $propertyExpr"
                            )
                            val operator = "${propertyExpr[1]}"
                            val value = "${propertyExpr[2]}"
                            this.structTypeData?.properties?.find { pd ->
                                pd.basicData.propertyKey == propertyKey
                            }?.also { spd ->
                                if (spd.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
                                    // Value properties take the stored operator and an integer
                                    // value; text that is not an integer becomes 0.
                                    updateStructPropertyValueData(
                                        propertyKey,
                                        operator,
                                        value.toIntOrNull() ?: 0
                                    )
                                } else {
                                    // Option properties are matched by the value's string form;
                                    // the stored operator is not used for them.
                                    updateStructPropertyOptionsData(
                                        propertyKey,
                                        value
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                (condition.expr?.firstOrNull() as List<*>?)?.also {
                    // Three or more elements mean operand, operator and value for value
                    // datapoints, or the option key in position 2 for the others.
                    if (it.size > 2) {
                        // The operator is flipped when the condition asks for reversal, so a
                        // stored ">" is shown as "<".
                        if (this.datapointType == DatapointType.DATAPOINT_TYPE_VALUE) {
                            changeValueOperator(
                                "${it[1]}",
                                condition.extraInfo?.shouldReverse ?: false
                            )
                            // Non-integer values fall back to 0.
                            updateValueData("${it[2]}".toIntOrNull() ?: 0)
                        } else {
                            //设备持续判断+自定义数据点
                            if ("duration" == this.extraInfo?.calType
                                && 13 == condition.entityType) {
                                // In this case the first element is itself a list whose first
                                // entry is a three-element expression, and that entry's third
                                // element is the option key to select.
                                val list2 = it[0] as List<Any?>
                                updateCalTypeDatapoint(
                                    "${(list2[0] as? List<*>)!![2]}",
                                    condition.extraInfo?.timeWindow
                                )
                            } else {
                                // Plain enum-like datapoints store the chosen option key as the
                                // third element.
                                updateOtherDatapoint("${it[2]}")
                            }
                        }
                    } else if ((this.datapointType == DatapointType.DATAPOINT_TYPE_RAW
                                || this.datapointType == DatapointType.DATAPOINT_TYPE_STRING)
                        && it.isNotEmpty()
                    ) {
                        // Raw and string conditions store a single text operand; the part after
                        // the first "$dp" is used as the option key, so "$dp12" selects "12".
                        updateOtherDatapoint("${it[0]}".split("\$dp")[1])
                    }
                }
            }
        }
    }

    /**
     * Builds the saved summary for struct datapoints from the configured properties only. Each
     * property becomes "option : operator value" or "option : selected option", and the parts are
     * joined with single spaces after the datapoint name.
     */
    private fun makeStructDpExprDisplay(context: Context): String? {
        val conditionData = _conditionDpBean.value?.deviceConditionData ?: return null
        val exprDisplayItems =
            conditionData.structTypeData?.properties?.filter { it.hasConfigured() }
                ?.let { filtered ->
                    buildString {
                        filtered.forEachIndexed { index, item ->
                            val exprDisplayItem = if (item.basicData.type
                                == DatapointType.DATAPOINT_TYPE_VALUE) {
                                // The operator text comes from the checked operator through
                                // valueStatusMap, and the value is scaled by 10^scale.
                                item.valueData?.let { valueData ->
                                    val curOp = valueData.operators.firstOrNull { it.second }?.first
                                    val curValue = valueData.value!!.let {
                                        // A scale of 0 gives division 1.0 and prints the integer.
                                        // Scale 1 with value 255 prints "25.5". String.format uses
                                        // the default locale, so the decimal separator follows the
                                        // device language.
                                        val division = 10.0.pow(valueData.scale)
                                        if (division == 1.0) {
                                            "$it${valueData.unit}"
                                        } else {
                                            "${String.format("%.${valueData.scale}f", it / division)}${valueData.unit}"
                                        }
                                    }
                                    "${item.basicData.propertyOption} : ${
                                        "${
                                            valueStatusMap[curOp]
                                                ?.let { context.getString(it) }
                                        } ${curValue}"
                                    }"
                                }
                            } else {
                                // Shows the label of the first checked option value.
                                item.optionsData?.let { optionsData ->
                                    val curSelectedOptions =
                                        optionsData.propertyValues?.find { it.checked }?.propertyValueOption
                                    "${item.basicData.propertyOption} : ${curSelectedOptions}"
                                }
                            }
                            // Properties that produce no text are left out; the separator is added
                            // after every item except the last index.
                            exprDisplayItem?.also {
                                append(it)
                                if (index < (filtered.size - 1)) {
                                    append(" ")
                                }
                            }
                        }
                    }
                }
        // Always starts with the datapoint name, followed by the joined property text.
        return "${conditionData.datapointName} : $exprDisplayItems"
    }

    /**
     * Builds the saved summary for value datapoints as "name : operator value". A displayValue
     * already set by the translate rule wins; otherwise the text comes from the value type the
     * business DeviceUtil reports for this datapoint.
     */
    private fun makeValueDpExprDisplay(context: Context): String? {
        val conditionData = _conditionDpBean.value?.deviceConditionData ?: return null
        val valueTypeData = conditionData.valueTypeData ?: return null
        val curOp = valueTypeData.operators.firstOrNull { it.second }?.first
        val deviceDpValueType = BusinessDeviceUtil.getDeviceDpValueType(
            conditionData.deviceId, conditionData.datapointId.toInt()
        )
        val originValue = valueTypeData.value
        // A displayValue set from the rule is kept exactly as translated, including for
        // temperature datapoints.
        var exprDisplay: String? = valueTypeData.displayValue
        if (exprDisplay == null) {
            // Countdown types treat the value as seconds and show it as time text.
            when (deviceDpValueType) {
                DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN,
                DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1,
                -> {
                    val start = TimeUtil.secondToShowText(originValue)
                    exprDisplay = "$start"
                }
                // Both percent variants express the value relative to the datapoint's min and max;
                // the PERCENT_1 variant uses PercentUtil's from-one conversion.
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT -> {
                    exprDisplay = PercentUtil.getPercent(
                        valueTypeData.value,
                        valueTypeData.min,
                        valueTypeData.max
                    )
                }
                DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1 -> {
                    exprDisplay = PercentUtil.getPercentFromOne(
                        valueTypeData.value,
                        valueTypeData.min,
                        valueTypeData.max
                    )
                }
                else -> {
                    // For temperature datapoints the value is a position in
                    // tempConvertWithScaleRangeList, so the shown text is that entry plus
                    // showTempUnit, and no scale arithmetic is applied.
                    if (TempUtil.isTempUnit(valueTypeData.unit)) {
                        val value = tempConvertWithScaleRangeList?.get(valueTypeData.value) ?: ""
                        exprDisplay = "$value$showTempUnit"
                    } else {
                        // The same 10^scale formatting as for struct properties: value 1234 with
                        // scale 2 shows "12.34" plus the unit.
                        val division = 10.0.pow(valueTypeData.scale)
                        if (division == 1.0) {
                            exprDisplay = "${valueTypeData.value}${valueTypeData.unit}"
                        } else {
                            exprDisplay =
                                "${String.format("%.${valueTypeData.scale}f", valueTypeData.value / division)}${valueTypeData.unit}"
                        }
                    }
                }
            }
        }
        // Prefixes the datapoint name and the checked operator's text to whichever value text was
        // chosen.
        exprDisplay =
            "${conditionData.datapointName} : ${"${valueStatusMap[curOp]?.let { context.getString(it) }} ${exprDisplay}"}"
        return exprDisplay
    }

    /**
     * Marks one struct property as configuring before its detail screen opens. The four properties
     * reassigned after copy() keep the values of the current object in the new bean.
     */
    private fun startStructPropertyConfig(propertyKey: String) {
        val conditionData = _conditionDpBean.value?.deviceConditionData ?: return
        conditionData.structTypeData?.properties?.toMutableList()?.also { properties ->
            properties.find { it.basicData.propertyKey == propertyKey }?.also { item ->
                properties[properties.indexOf(item)] = item.copy(configuring = true)
                val sTypeData = StructTypeData(properties)
                val tmpState = _conditionDpBean.value
                _conditionDpBean.value =
                    tmpState?.copy(
                        deviceConditionData = conditionData.copy().apply {
                            structTypeData = sTypeData
                            jumpUrl = conditionData.jumpUrl
                            datapointCode = conditionData.datapointCode
                            capability = conditionData.capability
                        },
                    )
            }
        }
    }

    /**
     * Resolves the translate rule for a value datapoint and returns a bean for the caller to
     * assign; it emits nothing itself. Some branches change element in place (capability,
     * displayValue, value), so the caller's object is changed too, while the operator swap returns
     * a new copy.
     */
    internal fun valueDpUpdateByTranslateRule(
        mode: Int = -1,
        service: AbsExtendedDpService,
        element: DeviceConditionData,
        dpCode: String,
        shouldReverse: Boolean = false,
        reverse: Boolean = false
    ): ConditionDpBean {
        if (element.datapointType != DatapointType.DATAPOINT_TYPE_VALUE) {
            return ConditionDpBean(element, null)
        }
        // Mode only labels the log lines: 0 for the first local pass, 1 for the cloud pass.
        val debugDescription = when (mode) {
            0 -> "local"
            1 -> "cloud"
            else -> "default"
        }
        // Falls back to a matter percent rule built from the datapoint's min and max when no rule
        // is stored under the dp code.
        val rule = service.getRuleById(element.deviceId, dpCode)
            ?: service.getMatterPercentDpTranslateRule(
                element.deviceId, dpCode, element.valueTypeData!!.min, element.valueTypeData!!.max
            )
        var deviceConditionData = element
        rule?.also {
            // Capability is written onto the passed object before any copy is made, so every later
            // copy inherits it through the reassignments in the update methods.
            element.capability = rule.capability
            val hexString = Integer.toHexString(System.identityHashCode(element))
            L.i(
                TAG,
                "$debugDescription needReverse: $reverse, reversed: ${alreadyReversed.get()}, capability: ${rule.capability} set to datapoint@$hexString."
            )
            // "temp" must match exactly, while any capability containing "mattertemp" also enters
            // this branch.
            if (rule.capability == "temp" || rule.capability?.contains("mattertemp") == true) {
                // Non-colour-temperature datapoints only get their display text translated, and
                // only when shouldReverse is set.
                if (!element.isMatterColorTempDp()) {
                    if (shouldReverse) {
                        rule.capability?.run { //temp能力时翻译显示值
                            if (this == "temp") {
                                element.valueTypeData?.also { vtd ->
                                    vtd.displayValue = rule.translate(
                                        rule.originId,
                                        null,
                                        vtd.value
                                    )
                                }
                            }
                        }
                    }
                } else {
                    //matter色温卡片，初始值设为max并translate一下
                    if (shouldReverse) {
                        // Overwrites the value in place with the range maximum, for example 100
                        // for a range of 0 to 100, and stores the rule's translation of it.
                        element.valueTypeData?.apply {
                            L.i(
                                TAG,
                                "${debugDescription} matter color temp dp init value set to max value when capability: ${element.capability}."
                            )
                            value = max
                            displayValue = rule.translate(rule.originId, null, value)
                        }
                    } else {
                        //编辑时自动反转operator算子
                        if (reverse && !alreadyReversed.get()) {
                            // The flag makes sure the swap happens once per view model. The cloud
                            // pass rebuilds from a bean the local pass already reversed, and
                            // without the flag it would flip the operator back.
                            deviceConditionData = element.valueTypeData?.let { vtd ->
                                val curOp = vtd.operators.firstOrNull { it.second }?.first
                                // Only "<" and ">" swap. Any other operator leaves targetOp equal
                                // to curOp, so the element is returned unchanged and the flag
                                // stays unset.
                                val targetOp = when {
                                    curOp == "<" -> ">"
                                    curOp == ">" -> "<"
                                    else -> curOp
                                }
                                if (targetOp != curOp) {
                                    // Unchecks the current operator, then checks the target. If
                                    // the target is not among the operators, none is left checked.
                                    val newOperators = vtd.operators.toMutableList()
                                    val curState =
                                        newOperators.find { it.second }
                                    curState?.also {
                                        newOperators[newOperators.indexOf(it)] = curState.first to false
                                    }
                                    newOperators.find { it.first == targetOp }
                                        ?.also { newState ->
                                            newOperators[newOperators.indexOf(newState)] =
                                                newState.first to true
                                        }
                                    // displayValue is copied over explicitly, as in the other
                                    // update methods that copy valueTypeData.
                                    val newVtd = vtd.copy(operators = newOperators).apply {
                                        displayValue = vtd.displayValue
                                    }
                                    element.copy(valueTypeData = newVtd).apply {
                                        structTypeData = element.structTypeData
                                        jumpUrl = element.jumpUrl
                                        datapointCode = element.datapointCode
                                        capability = element.capability
                                    }.also {
                                        // Set only after a swap has been built, so a datapoint
                                        // with no "<" or ">" selected can still be reversed by a
                                        // later pass.
                                        alreadyReversed.compareAndSet(false, true)
                                        L.i(
                                            TAG,
                                            "${debugDescription} matter color temp dp reverse operator from: $curOp to: $targetOp, " +
                                                    "reversed: ${alreadyReversed.get()}"
                                        )
                                    }
                                } else element
                            } ?: element
                        }

                    }
                }
            }
        }
        L.d(
            TAG,
            "$debugDescription ready to emit datapoint@${
                Integer.toHexString(
                    System.identityHashCode(
                        deviceConditionData
                    )
                )
            }"
        )
        // The rule may be null, and updateValueData then leaves displayValue null.
        return ConditionDpBean(deviceConditionData, rule)
    }

    /**
     * Returns a snapshot of the struct data in which only the named property's valueData is
     * copied; its type fits the ori argument of resetStructPropertyData. Returns null when there
     * is no struct data, no property list or no property with that key.
     */
    fun backupStructPropertyValueData(propertyKey: String): StructTypeData? {
        val structTypeData =
            _conditionDpBean.value?.deviceConditionData?.structTypeData ?: return null
        val properties = structTypeData.properties?.toMutableList() ?: return null
        val item = properties.find { it.basicData.propertyKey == propertyKey } ?: return null
        val itemIndex = properties.indexOf(item)
        // Copying valueData separates the snapshot's value data for this property from later
        // updates, which replace valueData through copy().
        properties[itemIndex] = item.copy(
            valueData = item.valueData?.copy()
        )
        return StructTypeData(properties)
    }

    /**
     * Selects one operator for a value datapoint. With reverse set, "<" and ">" swap, so ">"
     * becomes "<", and the reversal flag is set so the later translate-rule pass does not swap
     * again.
     */
    fun changeValueOperator(operator: String, reverse: Boolean = false) {
        // Operators other than "<" and ">" pass through unchanged even when reverse is requested.
        val targetOp = if (!reverse) operator else {
            when {
                operator == "<" -> ">"
                operator == ">" -> "<"
                else -> operator
            }
        }
        val conditionData = _conditionDpBean.value?.deviceConditionData ?: return
        val newOperators = conditionData.valueTypeData?.operators
            ?.toMutableList()
        newOperators?.run {

            // Single selection: the previously checked operator is cleared before the target is
            // checked, and an unknown operator leaves none checked.
            val curState = this.find { it.second }
            curState?.also {
                this[this.indexOf(it)] = curState.first to false
            }
            this.find { it.first == targetOp }?.also {
                this[this.indexOf(it)] = it.first to true
            }
        }

        val deviceConditionData = conditionData.valueTypeData
            ?.copy(operators = newOperators ?: emptyList())
            ?.apply {
                displayValue = conditionData.valueTypeData?.displayValue
            }
        // compareAndSet only moves false to true, so a second call never resets the flag.
        if (reverse) alreadyReversed.compareAndSet(false, true)
        val tmpState = _conditionDpBean.value
        val finalTarget = deviceConditionData
        // When the datapoint has no valueTypeData, finalTarget is null and the new copy carries no
        // value data.
        _conditionDpBean.value = tmpState?.copy(
            deviceConditionData = conditionData.copy(valueTypeData = finalTarget).apply {
                structTypeData = conditionData.structTypeData
                jumpUrl = conditionData.jumpUrl
                datapointCode = conditionData.datapointCode
                capability = conditionData.capability
            }
        )
        L.i(TAG, "emit _conditionDpBean 3-changeValueOperator, ori: $operator, target: $targetOp")
    }

    /**
     * Runs in viewModelScope and does nothing without an index. A passed condition is wrapped as a
     * one-item list; with the default bizType 128 that means conditionIndex must be 0, or
     * dealConditionList returns early.
     */
    fun getDatapointDetail(
        entityId: String? = null,
        conditionIndex: Int? = null,
        genre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = 128,
        conditionData: SceneCondition? = null
    ) {
        viewModelScope.launch {
            // Returning from launch ends only this coroutine, so nothing is loaded or emitted.
            if (conditionIndex == null) return@launch
            // Non-trigger genres read the status condition list and triggers read the edited
            // scene; first() takes only the current emission of each flow.
            val conditions: List<SceneCondition>? = when {
                conditionData != null -> listOf(conditionData)
                // A load that yields no data leaves conditions null, and nothing is processed.
                genre != CONDITION_STYLE_TRIGGER -> loadEditStatusConditionsUseCase(Unit).first().getData()?.conditions
                else -> loadEditSceneUseCase(Unit).first().getData()?.conditions
            }
            conditions?.let {
                dealConditionList(it, conditionIndex, genre, bizType)
            }
        }
    }

    /**
     * The configuring flag is set before the navigation event is sent, so the detail screen
     * already finds its property marked.
     */
    fun gotoStructPropertyDetail(
        propertyKey: String, propertyName: String
    ) {
        startStructPropertyConfig(propertyKey)
        _structPropertyNavigation.trySend(
            Navigation.NavigateToStructPropertyDetail(
                propertyKey, propertyName
            )
        )
    }

    /**
     * Restores one struct property from the ori snapshot and clears its configuring flag. If ori
     * is null or lacks the key, the operator, value and option selection are all cleared rather
     * than kept.
     */
    fun resetStructPropertyData(propertyKey: String, ori: StructTypeData? = null) {
        val oriProperty =
            ori?.properties?.find { it.basicData.propertyKey == propertyKey }
        val conditionData = _conditionDpBean.value?.deviceConditionData ?: return
        conditionData.structTypeData?.properties?.toMutableList()?.also { properties ->
            properties.find { it.basicData.propertyKey == propertyKey }?.also { item ->
                val itemIndex = properties.indexOf(item)
                // Value properties restore the operator and value; when valueData is null the
                // property itself is left as it is, but a new bean is still emitted.
                if (item.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
                    item.valueData?.let {
                        val oriOperators = it.operators.toMutableList()
                        val originState = oriOperators.find { it.second }
                        originState?.also {
                            oriOperators[oriOperators.indexOf(it)] = it.first to false
                        }
                        // The target operator is the one checked in the snapshot; unchecking first
                        // keeps at most one operator checked.
                        val targetOp =
                            oriProperty?.valueData?.operators?.find { it.second }?.first
                        val targetState = oriOperators.find { it.first == targetOp }
                        targetState?.also {
                            oriOperators[oriOperators.indexOf(it)] = it.first to true
                        }
                        // The value is taken from the snapshot, so a missing snapshot sets it to
                        // null.
                        val newProperty = it.copy(
                            value = oriProperty?.valueData?.value,
                            operators = oriOperators.toList()
                        )
                        properties[itemIndex] =
                            item.copy(
                                valueData = newProperty,
                                configuring = false
                            )
                    }
                } else if (item.optionsData != null) {
                    // Option properties restore the checked value by matching propertyValueKey
                    // against the snapshot's checked entry.
                    val oriOptionsValues =
                        item.optionsData?.propertyValues?.toMutableList()
                    val curState = oriOptionsValues?.find { it.checked }
                    curState?.also {
                        oriOptionsValues[oriOptionsValues.indexOf(it)] =
                            it.copy(checked = false)
                    }
                    // With no checked entry in the snapshot, targetValueKey is null and, unless an
                    // option key is itself null, nothing ends up checked.
                    val targetValueKey = oriProperty?.optionsData?.propertyValues?.find {
                        it.checked
                    }?.propertyValueKey
                    val targetState =
                        oriOptionsValues?.find { it.propertyValueKey == targetValueKey }
                    targetState?.also {
                        oriOptionsValues[oriOptionsValues.indexOf(it)] =
                            it.copy(checked = true)
                    }
                    properties[itemIndex] =
                        item.copy(
                            optionsData = StructTypePropertyOptionsData(
                                oriOptionsValues
                            ), configuring = false
                        )
                }

                // The rebuilt list, including any restored property, replaces the struct data in a
                // new bean.
                val sTypeData = StructTypeData(properties)
                val tmpState = _conditionDpBean.value
                _conditionDpBean.value =
                    tmpState?.copy(
                        deviceConditionData = conditionData.copy().apply {
                            structTypeData = sTypeData
                            jumpUrl = conditionData.jumpUrl
                            datapointCode = conditionData.datapointCode
                            capability = conditionData.capability
                        }
                    )
            }
        }
    }

    /**
     * Clears only the configuring flag and leaves the chosen operator, value and options as they
     * are.
     */
    fun stopStructPropertyConfig(propertyKey: String) {
        val conditionData = _conditionDpBean.value?.deviceConditionData ?: return
        conditionData.structTypeData?.properties?.toMutableList()?.also { properties ->
            properties.find { it.basicData.propertyKey == propertyKey }?.also { item ->
                properties[properties.indexOf(item)] = item.copy(configuring = false)
                val sTypeData = StructTypeData(properties)
                val tmpState = _conditionDpBean.value
                _conditionDpBean.value =
                    tmpState?.copy(
                        deviceConditionData = conditionData.copy().apply {
                            structTypeData = sTypeData
                            jumpUrl = conditionData.jumpUrl
                            datapointCode = conditionData.datapointCode
                            capability = conditionData.capability
                        },
                    )
            }
        }
    }

    /**
     * Selects a duration option. The previously checked item is always cleared. Only when calType
     * is "duration" is the virtual item with the given key checked and the time window stored,
     * with null treated as 0 seconds.
     */
    fun updateCalTypeDatapoint(datapointKey: String, timeWindow: Long? = null) {
        val properties =
            _conditionDpBean.value?.deviceConditionData?.otherTypeData?.toMutableList()
        val conditionData =
            _conditionDpBean.value?.deviceConditionData ?: return

        // Items are rebuilt through the constructor, so only key, option, checked state and
        // virtualItem carry over from the old item.
        properties?.find { it.checked }?.also { item ->
            properties[properties.indexOf(item)] = OtherTypeData(
                item.datapointKey, item.datapointOption, checked = false, item.virtualItem
            )
        }
        // Outside "duration" mode the call only clears the selection, and the bean is still
        // re-emitted.
        if ("duration" == conditionData.extraInfo?.calType) {
            // Written in place on the current extraInfo object, which the copy below shares, so
            // saveDeviceCondition reads this window.
            _conditionDpBean.value?.deviceConditionData?.extraInfo?.timeWindow = timeWindow ?: 0L
            // Only virtual items can be picked here; durationTime holds the window as display
            // text.
            properties?.find { it.datapointKey == datapointKey && it.virtualItem == true }
                ?.also { item ->
                    properties[properties.indexOf(item)] = OtherTypeData(
                        item.datapointKey,
                        item.datapointOption,
                        checked = true,
                        virtualItem = true,
                        durationTime = TimeUtil.secondToShowText(timeWindow?.toInt() ?: 0)
                    )
                }
        }
        val tmpState = _conditionDpBean.value
        _conditionDpBean.value =
            tmpState?.copy(
                deviceConditionData = conditionData.copy(
                    otherTypeData = properties,
                ).apply {
                    structTypeData = conditionData.structTypeData
                    jumpUrl = conditionData.jumpUrl
                    datapointCode = conditionData.datapointCode
                    capability = conditionData.capability
                }
            )
    }

    /**
     * Single selection among the plain option items. An unknown key leaves nothing checked.
     */
    fun updateOtherDatapoint(datapointKey: String) {
        val properties =
            _conditionDpBean.value?.deviceConditionData?.otherTypeData?.toMutableList()
        val conditionData =
            _conditionDpBean.value?.deviceConditionData ?: return

        properties?.find { it.checked }?.also { item ->
            properties[properties.indexOf(item)] = OtherTypeData(
                item.datapointKey, item.datapointOption, false, item.virtualItem
            )
        }
        // The newly checked item is built without virtualItem or durationTime, so those fields
        // take their constructor defaults.
        properties?.find { it.datapointKey == datapointKey }?.also { item ->
            properties[properties.indexOf(item)] =
                OtherTypeData(item.datapointKey, item.datapointOption, true)
        }
        val tmpState = _conditionDpBean.value
        _conditionDpBean.value =
            tmpState?.copy(
                deviceConditionData = conditionData.copy(
                    otherTypeData = properties,
                ).apply {
                    structTypeData = conditionData.structTypeData
                    jumpUrl = conditionData.jumpUrl
                    datapointCode = conditionData.datapointCode
                    capability = conditionData.capability
                }
            )
    }

    /**
     * Selects one option value of a struct property. A non-null checked value is written to the
     * property's configuring flag, and null leaves that flag unchanged.
     */
    fun updateStructPropertyOptionsData(
        propertyKey: String, propertyValueKey: Any, checked: Boolean? = null
    ) {
        val conditionData =
            _conditionDpBean.value?.deviceConditionData ?: return
        conditionData.structTypeData?.properties?.toMutableList()?.also { properties ->
            properties.find { it.basicData.propertyKey == propertyKey }?.also { item ->
                val itemIndex = properties.indexOf(item)
                val oriOptionsValues =
                    item.optionsData?.propertyValues?.toMutableList()
                val curState = oriOptionsValues?.find { it.checked }
                curState?.also {
                    oriOptionsValues[oriOptionsValues.indexOf(it)] =
                        it.copy(checked = false)
                }
                // Matching uses equals, so the argument must have the same type as
                // propertyValueKey; dealConditionList passes the stored value as a String.
                val targetState =
                    oriOptionsValues?.find { it.propertyValueKey == propertyValueKey }
                targetState?.also {
                    oriOptionsValues[oriOptionsValues.indexOf(it)] =
                        it.copy(checked = true)
                }
                val optionsData =
                    StructTypePropertyOptionsData(oriOptionsValues)
                // Both branches keep the new selection and differ only in whether configuring is
                // changed.
                if (checked != null) {
                    properties[itemIndex] =
                        item.copy(optionsData = optionsData, configuring = checked)
                } else {
                    properties[itemIndex] = item.copy(optionsData = optionsData)
                }
                val sTypeData = StructTypeData(properties)
                val tmpState = _conditionDpBean.value
                _conditionDpBean.value =
                    tmpState?.copy(
                        deviceConditionData = conditionData.copy().apply {
                            structTypeData = sTypeData
                            jumpUrl = conditionData.jumpUrl
                            datapointCode = conditionData.datapointCode
                            capability = conditionData.capability
                        }
                    )
            }
        }
    }

    /**
     * Changes a struct value property. A null ops keeps the operators, a null value keeps the
     * value, and a non-null checked sets configuring; with all three null the property is
     * unchanged but a new bean is still emitted. For example, ops ">" with value 30 selects ">"
     * and stores 30 in one step.
     */
    fun updateStructPropertyValueData(
        propertyKey: String,
        ops: String? = null,
        value: Int? = null,
        checked: Boolean? = null
    ) {
        val conditionData = _conditionDpBean.value?.deviceConditionData ?: return
        val properties = conditionData.structTypeData?.properties?.toMutableList() ?: return
        properties.find { it.basicData.propertyKey == propertyKey }?.also { item ->
            val itemIndex = properties.indexOf(item)
            // The operator list is copied only when an operator was given, so its null state also
            // tells which copy branch below applies.
            val oriOperators =
                if (ops != null) item.valueData?.operators?.toMutableList() else null
            oriOperators?.run {
                val curState = this.find { it.second }
                curState?.also {
                    this[this.indexOf(it)] = it.first to false
                }
                val targetState = this.find { it.first == ops }
                targetState?.also {
                    this[this.indexOf(it)] = it.first to true
                }
            }
            // Each combination copies valueData once with only the supplied parts.
            val vd = if (oriOperators != null && value != null) {
                item.valueData?.copy(value = value, operators = oriOperators.toList())
            } else if (oriOperators != null) {
                item.valueData?.copy(operators = oriOperators.toList())
            } else if (value != null) {
                item.valueData?.copy(value = value)
            } else null
            // A property without valueData can still have its configuring flag changed.
            if (checked != null && vd != null) {
                properties[itemIndex] = item.copy(valueData = vd, configuring = checked)
            } else if (vd != null) {
                properties[itemIndex] = item.copy(valueData = vd)
            } else if (checked != null) {
                properties[itemIndex] = item.copy(configuring = checked)
            }
            val sTypeData = StructTypeData(properties)
            val tmpState = _conditionDpBean.value
            _conditionDpBean.value =
                tmpState?.copy(
                    deviceConditionData = conditionData.copy().apply {
                        structTypeData = sTypeData
                        jumpUrl = conditionData.jumpUrl
                        datapointCode = conditionData.datapointCode
                        capability = conditionData.capability
                    },
                )
        }
    }

    /**
     * Writes the new seconds value directly into the current valueTypeData. The StateFlow is not
     * reassigned, so collectors get no new emission; the value is seen by later reads such as
     * saveDeviceCondition.
     */
    fun updateTimeValueData(timeStamp: Int) {
        val conditionData = _conditionDpBean.value?.deviceConditionData
        if (conditionData != null) {
            // Unlike updateValueData, displayValue is not recomputed here.
            _conditionDpBean.value?.deviceConditionData?.valueTypeData?.value = timeStamp
        }
    }

    /**
     * Stores a new value and recomputes displayValue from the current rule. For temperature
     * datapoints the value is a list position, not a temperature.
     */
    fun updateValueData(value: Int) {
        L.i(TAG, "to update value: $value")
        val conditionData = _conditionDpBean.value?.deviceConditionData
        val dpTranslateRule = _conditionDpBean.value?.dpTranslateRule
        conditionData?.valueTypeData?.also { vtd ->
            val deepCopy = vtd.copy(value = value).apply {
                displayValue = dpTranslateRule?.translate(
                    dpTranslateRule.originId, null, value
                )
            }
            val tmpState = _conditionDpBean.value
            _conditionDpBean.value = tmpState?.copy(
                deviceConditionData = conditionData.copy(valueTypeData = deepCopy).apply {
                    structTypeData = conditionData.structTypeData
                    jumpUrl = conditionData.jumpUrl
                    datapointCode = conditionData.datapointCode
                    capability = conditionData.capability
                },
            )
            L.i(TAG, "emit _conditionDpBean 4-updateValueData")
        }
    }

    /**
     * needUpdate travels with the event so the list screen can tell whether the property changed.
     */
    fun backToStructPropertyList(propertyKey: String, needUpdate: Boolean = true) {
        _structPropertyNavigation.trySend(
            Navigation.NavigateBackToStructPropertyList(
                propertyKey, needUpdate
            )
        )
    }

    /**
     * receiveAsFlow hands each event to only one collector, so a second collector does not see
     * events the first one took.
     */
    fun getStructPropertyNavigation(): Flow<Navigation> = _structPropertyNavigation.receiveAsFlow()

    fun getNavigationCal(): Flow<CalTypeNav> = _navigationCal.receiveAsFlow()

    /**
     * The datapoint key rides on the event for the duration screen to preselect.
     */
    fun gotoCalTypeFragment(datapointKey: String) {
        _navigationCal.trySend(CalTypeNav.CalTypePir(datapointKey))
    }

    /**
     * Loads the device's datapoints for the picker; a failed load publishes an empty list.
     */
    fun loadDatapointList(
        deviceId: String,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
    ) {
        viewModelScope.launch {
            _datapointList.emit(
                loadConditionDeviceDpListByGenreUseCase(
                    Pair(deviceId, conditionGenre)
                ).getData() ?: emptyList()
            )
        }
    }

    /**
     * Turns the current bean into a SceneCondition and closes the screen. It returns silently when
     * there is no bean or the device is not known locally. The condition goes to the status list
     * for non-trigger genres, or, for triggers, to the scene list (bizType null or 128) and to
     * both router services under the create and edit keys. The result intent always carries the
     * condition JSON before the activity finishes.
     */
    fun saveDeviceCondition(
        activity: Activity,
        display: String? = null,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
        bizType: Int? = 128
    ) {
        viewModelScope.launch {
            // A return here also skips setResult and finish, so the screen stays open.
            val conditionData = _conditionDpBean.value?.deviceConditionData ?: return@launch
            val device = DeviceUtil.getDevice(conditionData.deviceId) ?: return@launch
            val checkedOtherItem = conditionData.otherTypeData?.firstOrNull { it.checked }
            val valueTypeData = conditionData.valueTypeData
            // Temperature values are stored as positions, so the raw value is looked up: position
            // 2 in [200, 205, 210] saves 210. Without the list, finalValue is null.
            val finalValue = if (TempUtil.isTempUnit(valueTypeData?.unit)) {
                tempOriginRangeList?.get(valueTypeData?.value ?: 0)
            } else {
                valueTypeData?.value
            }
            // A duration condition needs both the "duration" calType and a checked virtual item.
            val isDuration = "duration" == conditionData.extraInfo?.calType
                    && checkedOtherItem?.virtualItem == true
            if (isDuration) {
                // The entity type is changed on the shared bean data, so the builder and any later
                // save see it.
                conditionData.entityType = 13
            }

            // A missing entityType is passed as 1.
            val conditionBuilder = DeviceConditionBuilder(
                conditionData.deviceId,
                "${conditionData.datapointId}",
                conditionData.entityType ?: 1,
                conditionData,
                finalValue
            )
            // Temperature conditions also carry the value in both units, the shown unit and the
            // datapoint's own scale.
            if (TempUtil.isTempUnit(valueTypeData?.unit)) {
                val tempUnitBySign = TempUtil.getTempUnitBySign(showTempUnit ?: ConfigUtil.tempUnitSign)
                //原始单位
                val originTempUnit = TempUtil
                    .getTempUnitBySign(
                        valueTypeData?.unit ?: ""
                    )
                //原始精度
                val dpScale = valueTypeData?.scale ?: 0
                // mapOf keeps the last value for a repeated key, so when the shown unit equals the
                // datapoint's unit, the original-unit value wins.
                conditionBuilder
                    .setConvertTemp(
                        mapOf(
                            tempUnitBySign
                                    to (tempConvertRangeList?.get(valueTypeData?.value ?: 0) ?: 0),
                            TempUtil
                                .getTempUnitBySign(
                                    valueTypeData?.unit ?: ConfigUtil.tempUnitSign
                                ) to (tempOriginRangeList?.get(valueTypeData?.value ?: 0) ?: 0),
                        )
                    ).setTempUnit(tempUnitBySign)
                    .setOriginTempUnit(originTempUnit)
                    .setDpScale(dpScale)
            }
            // The duration window travels in seconds, defaulting to 0.
            if (isDuration) {
                conditionBuilder.setCalType("duration")
                conditionBuilder.setTimeWindow(conditionData.extraInfo?.timeWindow ?: 0L)
            }
            // For this entity type the checked option key is passed as the delay, or an empty
            // string when nothing is checked.
            if (conditionData.entityType == 7) {
                conditionBuilder.setDelayTime(checkedOtherItem?.datapointKey ?: "")
            }
            // Struct and value datapoints use the generated summary, falling back to the passed
            // display and then to an empty string. Raw and string datapoints show just the name,
            // and option datapoints show the checked option or the duration text.
            val otherDisplay =
                if (conditionData.datapointType == DatapointType.DATAPOINT_TYPE_STRUCT) {
                    makeStructDpExprDisplay(MicroContext.getApplication())
                        ?: display ?: ""
                } else if (conditionData.datapointType == DatapointType.DATAPOINT_TYPE_VALUE) {
                    makeValueDpExprDisplay(MicroContext.getApplication())
                        ?: display ?: ""
                } else if (conditionData.datapointType == DatapointType.DATAPOINT_TYPE_RAW
                    || conditionData.datapointType == DatapointType.DATAPOINT_TYPE_STRING
                ) {
                    conditionData.datapointName
                } else {
                    if (isDuration) {
                        val showText = TimeUtil.secondToShowText(
                            conditionData.extraInfo?.timeWindow?.toInt() ?: 0
                        )
                        "\"${checkedOtherItem!!.datapointOption}\"${
                            MicroContext.getApplication().getString(
                                R.string.thing_scene_dp_duration
                            )
                        } : $showText"
                    } else "${conditionData.datapointName} : ${checkedOtherItem?.datapointOption}"
                }

            // The builder's result is cast to ConditionBase before it is wrapped, and the device
            // name, icon, datapoint id and summary are attached.
            val newCondition = SceneCondition(
                conditionBuilder.build() as ConditionBase
            ).apply {
                entityName = device.name
                entitySubIds = "${conditionData.datapointId}"
                iconUrl = device.iconUrl
                exprDisplay = otherDisplay
            }
            // editIndex may be null here; the update use case receives it as given.
            if (conditionGenre != CONDITION_STYLE_TRIGGER) {
                updateEditStatusConditionUseCase(Pair(newCondition, editIndex))
            } else {
                // Scene list updates happen only for bizType null or 128; the router callbacks
                // below run for every trigger save.
                if (bizType == null || bizType == 128) {
                    updateEditConditionUseCase(Pair(newCondition, editIndex))
                }
                val map = mapOf("condition" to newCondition)
                // Each service is called only if present, and the same payload is sent under both
                // the create and edit keys.
                MicroServiceUtil.rnRouterService?.callbackSuccess(
                    "key_create_condition_router", JSON.toJSONString(map)
                )
                MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                    "key_create_condition_router", JSON.toJSONString(map)
                )
                MicroServiceUtil.rnRouterService?.callbackSuccess(
                    "key_edit_condition_router", JSON.toJSONString(map)
                )
                MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                    "key_edit_condition_router", JSON.toJSONString(map)
                )
            }
            // The condition JSON is always returned; the index is added only when it is 0 or
            // greater.
            val resultIntent = Intent()
            resultIntent.putExtra(
                "extra_device_condition_data_result",
                JSON.toJSONString(newCondition)
            )
            editIndex?.let {
                if (it >= 0) {
                    resultIntent.putExtra("extra_condition_index_result", it)
                }
            }
            // The result is set before finish so the calling screen receives it.
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    companion object {
        /**
         * Tag used by every log line in this view model.
         */
        const val TAG = "ConditionDatapointListViewModel"
    }
}
