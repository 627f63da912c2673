/*
 * Helpers that decide whether a scene's actions can run locally on one zigbee gateway, derive a
 * scene's health status, and build icons, titles and subtitles for scene conditions, actions and
 * execution-log entries. Devices are looked up through DeviceUtil.getDevice by entity id, so
 * online state, meshId and icons reflect whatever that lookup returns at call time. Condition text
 * is chosen by entityType and action text by the actionExecutor string. Both hand off to private
 * builders that read the loosely typed expr lists and property maps, convert temperatures with
 * TempUtil when the stored unit differs from the shown one, and swap comparison signs for
 * localized words. Localized strings come either from the passed Context or from
 * MicroContext.getApplication().
 */
package com.calverex.smart.scene.business.extensions

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.scene.core.protocol.expr.usualimpl.SunSetRiseRule
import com.calverex.smart.api.MicroContext
import com.calverex.smart.base.utils.ThingTimeUtils
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.GeofencingType
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.TimeInterval
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.scene.model.constant.deviceTypeActionArray
import com.calverex.smart.scene.model.constant.deviceTypeConditionArray
import com.calverex.smart.scene.model.edit.PreConditionExpr
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.utils.TemperatureUtils
import com.calverex.utilscore.config.ThingAppConfig
import java.text.SimpleDateFormat
import java.util.ArrayList
import kotlin.math.abs

/**
 * Executors that isSatisfyZigbeeLocalScene accepts on zigbee sub-device actions; an action with
 * any other executor makes the whole scene fail the local test.
 */
private val legalZigbeeLocalActionExecutor = arrayOf("dpIssue", "toggle","dpStep")

/**
 * Condition entity types whose cloud icon is defaultIconUrl in SceneCondition.getCloudIcon; this
 * list is checked before every other icon rule.
 */
private val specialTypeConditions = arrayOf(10, 99)
/**
 * Condition entity types that, together with type 31, take iconUrl as their cloud icon.
 */
private val weatherTypeConditions = arrayOf(3,16)
/**
 * SceneAction.getCloudIcon looks up the live device icon for executors found in this array.
 */
val deviceTypeActions = deviceTypeActionArray


/**
 * Loop modes that have a fixed localized label in timerTypeMap; getTimerSubtitle shows that label
 * instead of reading the mode as a day mask.
 */
private val normalTimerArray = arrayOf(TimerType.MODE_REPEAT_WEEKEND.type, TimerType.MODE_REPEAT_WEEKDAY.type, TimerType.MODE_REPEAT_EVERYDAY.type)


/**
 * Keys are the same strings that getWeatherSunTitle reads from the condition's "type" field.
 */
val sunSetMap = mapOf(
    "sunset" to SunSetRiseRule.SunType.SUNSET,
    "sunrise" to SunSetRiseRule.SunType.SUNRISE
)


/*
 * 所有动作都是同一网关下的 zigbee 子设备本地动作
 */
private fun isSatisfyZigbeeLocalScene(scene: NormalScene): Boolean {
    // Returns true only when the action list is non-empty, every entry is a non-null action on a
    // zigbee sub-device with an executor from legalZigbeeLocalActionExecutor, and those devices
    // share exactly one non-empty meshId. Example: three dpIssue actions, two on devices with
    // meshId "a" and one with "b", pass the first check, but the gateway set has size 2, so the
    // result is false.
    val actions = scene.actions
    // An action is kept only if its entityId resolves to a device; unknown devices are dropped,
    // which makes the size comparison below fail.
    val allZigbeeActions = actions?.filter { action ->
        action != null && !action.entityId.isNullOrEmpty() &&
            DeviceUtil.getDevice(action.entityId)?.run {
                // Both conditions must hold on the found device; a sub-device action using an
                // executor outside the legal list is dropped just like a non-zigbee one.
                isZigBeeSubDev && action.actionExecutor in legalZigbeeLocalActionExecutor
            } == true
    }

    // Comparing sizes works because the filter only removes entries. A null or empty action list
    // short-circuits to false, so a scene without actions is never treated as local.
    val isConformZigbeeLocalAction = if (scene.actions.isNullOrEmpty()) false else (allZigbeeActions?.size == scene.actions?.size)

    Log.i("EditScene", "isConformZigbeeLocalAction: $isConformZigbeeLocalAction")
    if (!isConformZigbeeLocalAction) return false

    // A set makes repeated gateways collapse into one entry. Devices with a missing or empty
    // meshId add nothing to it.
    val allGateWays = mutableSetOf<String>()
    scene.actions?.forEach { action ->
        action?.entityId?.let { entityId ->
            DeviceUtil.getDevice(entityId)?.meshId?.let { meshId ->
                if (meshId.isNotEmpty()) {
                    allGateWays.add(meshId)
                }
            }
        }
    }

    // A set of size zero, when every meshId is empty, also gives false, not only two or more
    // gateways.
    val isAllActionSameGateWay = (allGateWays.size == 1)
    Log.i("EditScene", "isAllActionSameGateWay: $isAllActionSameGateWay")

    return isAllActionSameGateWay
}

/**
 * Validation is needed exactly when the scene passes the single-gateway zigbee local test; the
 * value is logged and returned unchanged.
 */
fun NormalScene.isNeedValidate(): Boolean {
    val satisfyZigbeeLocalScene = isSatisfyZigbeeLocalScene(this)
    Log.i("EditScene", "isSatisfyZigbeeLocalScene: $satisfyZigbeeLocalScene")
    return satisfyZigbeeLocalScene
}

/**
 * True for the toggle and dpStep executors, or whenever isLightScenarioLib holds.
 * getFilterZigbeeActions uses it to leave such actions out.
 */
fun SceneAction.isOnlyServerExecute(): Boolean {
    return TextUtils.equals(actionExecutor, "toggle")
            || TextUtils.equals(actionExecutor, "dpStep")
            || isLightScenarioLib()
}

@Deprecated(
    "Not recommend to use, because logic does not conform to semantics",
    ReplaceWith("NormalScene.isAlreadyBoundPanel")
)
val NormalScene.isLocal: Boolean
    get() = isAlreadyBoundPanel

val NormalScene.isAlreadyBoundPanel: Boolean
    get() = isBoundForPanel || isBoundForWiFiPanel

/**
 * True as soon as one non-null action reports isLocalAction; a null or empty action list gives
 * false.
 */
val NormalScene.hasZigbeeStandardInfo: Boolean
    get() = actions?.firstOrNull { action -> action != null && action.isLocalAction() } != null

val NormalScene.isZigbeeLocal: Boolean
    get() = (isBoundForPanel && hasZigbeeStandardInfo
            || hasZigbeeStandardInfo)

/**
 * Any scene that fails the single-gateway zigbee local test counts as complex, including a scene
 * with no actions.
 */
val NormalScene.isComplexScene: Boolean
    get() = !isSatisfyZigbeeLocalScene(this)

/**
 * Clears the standard scene info on each action in place and returns the same list it received,
 * not a copy.
 */
fun clearZigbeeActionGidSid(actions: List<SceneAction>): List<SceneAction> {
    actions.forEach { action ->
        action.clearStandardSceneInfo()
    }
    return actions
}

/**
 * isChecked compares the scene id against checkedList with equality; status and type are computed
 * at mapping time through sceneStatusType() and sceneType().
 */
fun NormalScene.mapToNormalSceneChooseItem(checkedList: List<String>) = NormalSceneChooseItem(
    sceneType = sceneType(),
    id = id,
    name = name,
    enable = isEnabled,
    conditions = conditions,
    actions = actions,
    sceneStatusType = sceneStatusType(),
    displayColor = displayColor,
    coverIcon = coverIcon,
    isChecked = checkedList.contains(id)
)

/**
 * Offline wins over removed, and removed wins over normal. Actions are scanned first; conditions
 * are scanned only for automations and only if the action scan found nothing.
 */
fun NormalScene.sceneStatusType(): SceneStatusType {

    var hasOffline = false
    var hasDelete = false

    //action
    if (!actions.isNullOrEmpty()) {
        for (action in actions) {
            // A missing entityId is looked up as "". An action whose device is not found counts as
            // neither offline nor removed unless it carries isDevDelMark.
            val device = DeviceUtil.getDevice(action.entityId ?: "")
            if (device != null && !device.getIsOnline()) {
                hasOffline = true
                // Stopping at the first offline device is enough because offline has the highest
                // precedence, so any removal mark already seen no longer matters.
                break
            }
            if (action.isDevDelMark) hasDelete = true
        }
    }

    //condition
    if (sceneType() == SceneType.SCENE_TYPE_AUTOMATION
        && !hasOffline && !hasDelete
        && !conditions.isNullOrEmpty()
    ) {
        for (condition in conditions) {
            val device = DeviceUtil.getDevice(condition.entityId ?: "")
            if (device != null && !device.getIsOnline()) {
                hasOffline = true
                break
            }
            if (condition.isDevDelMark) hasDelete = true
        }
    }

    if (hasOffline) return SceneStatusType.SCENE_STATE_HAS_OFFLINE
    if (hasDelete) return SceneStatusType.SCENE_STATE_HAS_REMOVED
    return SceneStatusType.SCENE_STATE_NORMAL
}

/**
 * Only automations get text; other scene types return "". The time comes from the first
 * precondition's expr, and a missing list or null first entry falls back to the all-day string.
 */
fun NormalScene.effectiveTime(context: Context): String {
    val conditions =  preConditions
    val timeExpr = (if (conditions.isNullOrEmpty()||conditions[0]==null) null else conditions[0].expr)
    if (sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
        return timeExpr?.let { it.getSceneEffectiveTime(context).toString() }?: context.getString(
            R.string.scene_all_day)
    }

    return ""
}

@Deprecated("Not in use anymore")
fun generateTitle(context: Context, editScene: NormalScene): String {
    // Only the first condition and the first action are used. If the needed one is missing, the
    // builder stays empty and the title is "".
    val condition = editScene.conditions?.firstOrNull()
    val action = editScene.actions?.firstOrNull()
    val builder = StringBuilder()
    if (editScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
        condition?.apply {
            builder.append(context.getString(R.string.scene_if)).append(" ")
            // For types 6, 10 and 12 the text comes from the condition's title and subtitle
            // builders; unlisted types show the entity name followed by the raw exprDisplay.
            when (entityType) {
                6 -> {
                    builder.append("${title(context)} ${subtitle(context)}")
                }
                16 -> {
                    builder.append("${entityName} ${title(context)}")
                }
                10 -> {
                    builder.append(title(context))
                }
                11 -> {
                    builder.append(context.getString(R.string.scene_family_member_go_home))
                        .append(':')
                        .append(extraInfo?.members ?: "")
                }
                12 -> {
                    builder.append(title(context))
                        .append(":")
                        .append(subtitle(context))
                }
                else -> {
                    builder.append("${entityName} ${exprDisplay}")
                }
            }
        }
    } else {
        // Notification executors append a fixed "send notice -> channel" phrase plus a space; rule
        // executors append an action word followed by the target's entity name.
        action?.apply {
            when (actionExecutor) {
                "smsSend" -> {
                    builder.append(context.getString(R.string.scene_send_notice) + "->" + context.getString(R.string.scene_note_notice)).append(" ")
                }
                "mobileVoiceSend" -> {
                    builder.append(context.getString(R.string.scene_send_notice) + "->" + context.getString(R.string.scene_phone_notice)).append(" ")
                }
                "appPushTrigger" -> {
                    builder.append(context.getString(R.string.scene_send_notice) + "->" + context.getString(R.string.scene_push_message_phone)).append(" ")
                }
                "ruleTrigger" -> {
                    builder.append(context.getString(R.string.scene_execute_manual) + " " + entityName)
                }
                "ruleLightTrigger" -> {
                    builder.append(context.getString(R.string.thing_scene_execute_light) + " " + entityName)
                }
                "ruleEnable" -> {
                    builder.append(context.getString(R.string.scene_enable_automation) + " " + entityName)
                }
                "ruleDisable" -> {
                    builder.append(context.getString(R.string.scene_disable_automation) + " " + entityName)
                }
                "delay" -> {
                    builder.append(context.getString(R.string.scene_delay) + " " + subtitle(context))
                }
                "armedState" -> {
                    builder.append(context.getString(R.string.scene_change_security_mode) + ":" + subtitle(context))
                }
                else -> {
                    // The device subtitle is appended after the quoted entity name only when it is
                    // non-blank and has no ImageSpan. A color swatch exists only as a span, and
                    // spans are lost when appended to a plain StringBuilder.
                    subtitle(context).apply {
                        builder.append("\"${entityName}\"")
                            .append(if (!containsImageSpan(this) && this.isNotBlank()) ":${this
                            }" else "")
                    }
                }
            }
        }
    }
    // Only titles longer than 90 characters lose leading and trailing whitespace; a shorter one
    // keeps, for example, the trailing space added after a notice phrase.
    return if (builder.length > 90) {
        builder.trim().toString()
    } else {
        builder.toString()
    }
}

private fun getTimerTitle(context: Context, list: List<Any>?): String {
    // The first expr element must be a map; any other type makes the cast throw. A null or empty
    // list gives the timer label followed by ":" and nothing else.
    val fake = list?.firstOrNull() as Map<String, Any?>?
    val timeString = fake?.get("time") as String?
    return "${context.getString(R.string.timer)}:${timeString ?: ""}"
}

private fun getWeatherSunTitle(context: Context, list: List<Any>?): String {
    // The sun type is read from "type", and the minute offset is stored under the key named by
    // that type, for example {"type":"sunset","sunset":-90}. Offsets from -60 to 59 are shown in
    // minutes, and larger magnitudes in whole hours by integer division, so -90 becomes 1 hour
    // before sunset and 150 becomes 2 hours after. Any type other than "sunrise" uses the sunset
    // strings.
    val text = list?.let {
        val fake = list.firstOrNull() as Map<String, Any?>?
        val sunType = fake?.get("type") as String? ?: ""

        // A missing offset defaults to "0"; a value whose text is not an integer makes toInt
        // throw.
        val timeMinute = fake?.get(sunType)?.toString() ?: "0"
        val timeMinuteInt = timeMinute.toInt()

        when (timeMinuteInt) {
            in 0..59 -> {
                String.format(
                    context.getString(
                        if (sunType == "sunrise") R.string.scene_sunrise_after_minutes else R.string.scene_sunset_after_minutes,
                        timeMinuteInt
                    )
                )
            }

            in -60..-1 -> {
                String.format(
                    context.getString(
                        if (sunType == "sunrise") R.string.scene_sunrise_before_minutes else R.string.scene_sunset_before_minutes,
                        abs(timeMinuteInt)
                    )
                )
            }

            in 60 .. Int.MAX_VALUE -> {
                String.format(
                    context.getString(
                        if (sunType == "sunrise") R.string.scene_sunrise_after_hours else R.string.scene_sunset_after_hours,
                        timeMinuteInt / 60
                    )
                )
            }

            in Int.MIN_VALUE .. -61 -> {
                String.format(
                    context.getString(
                        if (sunType == "sunrise") R.string.scene_sunrise_before_hours else R.string.scene_sunset_before_hours,
                        abs(timeMinuteInt) / 60
                    )
                )
            }

            else -> {
                ""
            }
        }
    }
    // A null expr list leaves only the sun label and ":" in the result.
    return context.getString(R.string.scene_sunsetrise) + ":" + (text ?: "")
}

private fun getTimerSubtitle(context: Context, list: List<Any>?): String {
    // A missing "loops" entry is treated as a one-time timer, so the subtitle becomes the
    // formatted "date" value.
    if (list == null) return ""
    val fake = list.firstOrNull() as Map<String, Any?>?

    val timerType = fake?.get("loops") as String? ?: TimerType.MODE_REPEAT_ONCE.type
    if (timerType == TimerType.MODE_REPEAT_ONCE.type) {
        return (getOnceTimerSubtitle(context, fake?.get("date") as String?))
    }
    if (timerType in normalTimerArray) {
        // Returns "" if timerTypeMap has no entry for the mode, even though the mode passed the
        // normalTimerArray check.
        return timerTypeMap[timerType]?.let { context.getString(it) } ?: ""
    }
    // Any other loop value is read as a weekday mask by getCustomTimerSubtitle.
    return getCustomTimerSubtitle(context, timerType)
}

private fun getOnceTimerSubtitle(context: Context, str: String?): String {
    var result = ""
    try {
        // Input is parsed as yyyyMMdd and shown as month and day, with the Chinese pattern when
        // the app language is Chinese. A null string yields "". A blank string produces "" as the
        // date, which SimpleDateFormat.format rejects, so the catch returns "" as it does for
        // unparsable text.
        val date = str?.let {
            if (str.isNotBlank()) SimpleDateFormat("yyyyMMdd").parse(str)
            else ""
        }
        result = date?.let {
            SimpleDateFormat(
                if (ThingAppConfig.isChineseLang()) {
                    "M月dd日"
                } else {
                    "MM/dd"
                }
            ).format(date) }?: ""
    } catch (e: Exception) {
        result = ""
    }
    return result
}

fun getCustomTimerSubtitle(context: Context, mode: String): String {
    // Index 0 is Sunday, so the mode string is read as a mask that starts on Sunday.
    val dayArray = arrayOf(
        R.string.sunday,
        R.string.monday,
        R.string.tuesday,
        R.string.wednesday,
        R.string.thursday,
        R.string.friday,
        R.string.saturday
    )
    // Each '1' at position i adds the i-th weekday name, and characters past the seventh are
    // ignored. Example: "0111110" gives the Monday to Friday names joined by ", ". An empty mode
    // gives "".
    return mode.toCharArray().let {
        val selectDayList = mutableListOf<String>()
        it.forEachIndexed { index, c ->
            if (c == '1' && index < dayArray.size) {
                selectDayList.add(context.getString(dayArray[index]))
            }
        }
        selectDayList.joinToString()
    }
}

fun getTempTitle(shouldReverse: Boolean, list: List<Any>?, extraInfo: ConditionExtraInfo?, display: String?): String {
    // The rebuilt title applies only when reversal is requested, extraInfo exists, and the first
    // expr element is a three-item list whose items are read as [unused here, comparison key, raw
    // value]. In any other case, or when display has no separator, the code falls back to sign
    // replacement below.
    if (extraInfo != null && shouldReverse && !list.isNullOrEmpty()) {
        val fake = list[0] as List<Any>?

        if (fake != null && fake.size == 3 ) {

            // The raw value must be an Int. When the stored unit differs from the current one, a
            // precomputed convertTemp entry for the target unit is preferred over converting with
            // TempUtil.transferTemp and dpScale.
            var value: Int? = fake[2] as Int
            val targetUnit = TemperatureUtils.getTempUnit()

            if (!TempUtil.isTempEqual(extraInfo.tempUnit,targetUnit)) {
                if (extraInfo.convertTemp != null && extraInfo.convertTemp.containsKey(targetUnit) ) {
                    value = extraInfo.convertTemp[targetUnit]
                } else {
                    value = TempUtil.transferTemp(extraInfo.tempUnit, targetUnit, fake[2] as Int, extraInfo.dpScale)
                }
            }

            val dot = MicroContext.getApplication().getString(R.string.thing_scene_dot)
            val spaceDot = MicroContext.getApplication().getString(R.string.thing_scene_space_dot)
            val title = StringBuilder()

            // The plain dot separator is tried before the spaced one, and only the text before the
            // first separator is kept as the title head.
            val split: Array<String>? = if (display != null && display.contains(dot)) {
                display.split(dot).toTypedArray()
            } else if (display != null && display.contains(spaceDot)) {
                display.split(spaceDot).toTypedArray()
            } else null

            if (split != null) {
                title.append(split[0].trimEnd())
                    .append(" $dot ")
                    .append(valueStatusMap[fake[1]]?.let { MicroContext.getApplication().getString(it) })
                    .append(" ")
                    .append(value)
                    .append(TemperatureUtils.getTempUnitSign())
                return title.toString()
            }
        }
    }

    // Only one kind of sign is replaced, checked in the order <, =, >. For example, "<=" contains
    // "<", so its "=" is left as is. A null display gives "".
    return display?.run { when {
        contains("<")-> {
            replace("<",  MicroContext.getApplication().getString(R.string.thing_smart_scene_edit_lessthan))
        }
        contains("=") -> {
            replace("=",  MicroContext.getApplication().getString(R.string.thing_smart_scene_edit_equal))
        }
        contains(">") -> {
            replace(">",  MicroContext.getApplication().getString(R.string.thing_smart_scene_edit_morethan))
        }
        else ->{
            this
        }
    }} ?: ""


}

private fun isTime24Mode(context: Context): Boolean = !ThingTimeUtils.isTimeMode12Hour()


/**
 * The all-day, day and night intervals return only their label. Any other interval is shown as
 * start, "-", the judgeDay text, a space and end, and both times are converted to 12-hour form
 * when the system is not in 24-hour mode.
 */
fun PreConditionExpr.getSceneEffectiveTime(context: Context): SpannableStringBuilder {
    val text = SpannableStringBuilder()
    val timeInterval = timeInterval
    if (timeInterval == TimeInterval.TIME_INTERVAL_ALL_DAY.value) {
        text.append(context.getString(R.string.scene_all_day))
        return text
    }

    if (timeInterval == TimeInterval.TIME_INTERVAL_DAY.value) {
        text.append(context.getString(R.string.scene_day))
        return text
    }
    if (timeInterval == TimeInterval.TIME_INTERVAL_NIGHT.value) {
        text.append(context.getString(R.string.scene_night))
        return text
    }

    if (!isTime24Mode(context)) {
        text.append(TimeTransferUtils.twentyfourTo12(start))
        text.append("-")
        text.append(TimeTransferUtils.judgeDay(context, start, end))
        text.append(" ")
        text.append(TimeTransferUtils.twentyfourTo12(end))
    } else {
        text.append(start)
        text.append("-")
        text.append(TimeTransferUtils.judgeDay(context, start, end))
        text.append(" ")
        text.append(end)
    }
    return text
}

private fun containsImageSpan(text: SpannableStringBuilder): Boolean {
    // Looks for an ImageSpan anywhere in the whole text.
    return text.getSpans(0, text.toString().length, ImageSpan::class.java).isNotEmpty()
}

fun NormalScene.getFilterZigbeeActions(): List<SceneAction> {
    // Keeps only dpIssue actions on zigbee sub-devices that are not server-only. Because the
    // executor must be dpIssue, the server-only check can only exclude an action through
    // isLightScenarioLib. Null entries, empty ids and unknown devices are skipped, and the result
    // is a new list that is empty when actions is null.
    val taskList: MutableList<SceneAction> = ArrayList()
    if (actions == null) return taskList
    for (action in actions) {
        if (action == null || action.entityId.isNullOrEmpty()) continue
        DeviceUtil.getDevice(action.entityId)?.let { device ->
            if (device.isZigBeeSubDev && !action.isOnlyServerExecute()
                && "dpIssue" == action.actionExecutor
            ) {
                taskList.add(action)
            }
        }
    }
    return taskList
}


fun SceneCondition.getCloudIcon():String?{
    // Each icon source is chosen by entityType, and types matched by no branch return null so the
    // caller can use getLocalIcon instead.
    val entityType = entityType
    val result:String?

    if (entityType in specialTypeConditions){
        result =  defaultIconUrl
    } else if (entityType in weatherTypeConditions || entityType == 31) {
        result =  iconUrl
    } else if (entityType in deviceTypeConditionArray ) {
        // Device conditions prefer the live device icon, then productPic, then deleteDevIcon, then
        // iconUrl, so a deleted device still shows a picture.
        result = entityId?.let { id ->
            DeviceUtil.getDevice(id)?.iconUrl
        } ?: productPic ?: deleteDevIcon ?: iconUrl
    } else if (12 == entityType){
        result =  iconUrl
    } else {
        result =  null
    }

    return result
}

fun SceneCondition.getLocalIcon():Int{
    // Unlisted entity types, like type 12 with an unknown sub id, fall back to the generic device
    // drawable.
    return when (entityType) {
        6 -> {
            R.drawable.scene_ic_timer
        }
        10 -> {
            R.drawable.scene_ic_geofence
        }
        12 -> {
            when (entitySubIds) {
                "condition" -> R.drawable.scene_ic_change_security_mode
                "alarm" -> R.drawable.scene_ic_security_alarm
                else -> R.drawable.scene_ic_device
            }
        }
        99 -> {
            R.drawable.scene_ic_manual
        }
        else ->
            R.drawable.scene_ic_device
    }
}

fun SceneCondition.title(context: Context):String{
    return when(entityType) {
        3 -> {
            // The temperature title is rebuilt only for the "temp" sub id and only when extraInfo
            // carries a temperature unit; otherwise getTempTitle just swaps comparison signs.
            val shouldReverse = !TextUtils.isEmpty(extraInfo?.tempUnit) && entitySubIds == "temp"
            getTempTitle(shouldReverse, expr, extraInfo, exprDisplay)
        }
        6 -> {
            getTimerTitle(context,expr)
        }
        16 -> getWeatherSunTitle(context, expr)
        10 -> {
            getGeofenceTitle(context, expr, extraInfo)
        }
        // These types show only the entity name, or "" when it is missing.
        1, 28, 30, 31 -> {
            entityName ?: ""
        }
        12 -> {

            // Security conditions prefer the server-supplied exprDisplay and use a localized
            // default only when it is null.
            when (entitySubIds) {
                "condition" -> exprDisplay ?:context.getString(R.string.scene_change_security_mode)
                "alarm" -> exprDisplay?:context.getString(R.string.scene_security_alarm)
                else -> { exprDisplay ?: "" }
            }

        }
        99 -> {
            context.getString(R.string.scene_click_execute)
        }
        else -> {
            exprDisplay ?: ""
        }
    }
}

fun SceneCondition.subtitle(context: Context): String{
    return when(entityType){
        6 -> {
            getTimerSubtitle(context,expr)
        }
        1, 28, 30 -> {
            // Any exception while reading expr, such as an empty list or an item of an unexpected
            // type, falls back to the raw exprDisplay. A null result from either path becomes "".
            try {
                getDevConditionSubTitle(exprDisplay, expr, extraInfo, entityId)
            } catch (e: Exception) {
                exprDisplay
            }?:""
        }
        31 -> {
            exprDisplay ?: ""
        }
        // Types 9 and 11 show the member text from extraInfo, or "" when it is missing.
        9, 11 -> {
           extraInfo?.members ?: ""
        }
        10 -> {
            ""
        }
        else -> {
            // Unlisted types show the entity name, which is why type 10 is listed on its own as
            // "".
            entityName ?: ""
        }
    }
}

fun SceneAction.getCloudIcon():String?{

    // The icon is chosen by executor. Device-like executors fall back from the live device icon to
    // productPic, deleteDevIcon and then defaultIconUrl, while armedState and aiAction return null
    // so a local drawable is used.
    val executor = actionExecutor
    val result:String?


    if (executor in deviceTypeActions) {

        result = entityId?.let { id ->
            DeviceUtil.getDevice(id)?.iconUrl
        } ?: productPic ?: deleteDevIcon ?: defaultIconUrl

    }else if ("deviceGroupDpIssue" == executor) {
        // The group entityId is parsed with toLong, and a non-numeric id throws here. The group's
        // own icon is preferred over the first member device's icon.
        result = entityId?.run{
            DeviceUtil.getGroupDevice(this.toLong())?.iconUrl?:DeviceUtil.getGroupDevices(this.toLong())?.firstOrNull()?.iconUrl
        }?: deleteDevIcon ?: defaultIconUrl
    }else if ("ruleLightTrigger" == executor) {
       // Only light scenes from the mini app carry an icon, read from extraProperty "icon"; an
       // empty or non-string value gives null.
       result = if (isLightSceneFromMiniApp()) {
            (extraProperty?.get("icon") as? String)?.takeIf { it.isNotEmpty() }
        }else{
            null
        }
    }else if ("armedState" == executor
        || "aiAction" ==executor) {
       result = null
    }else if ("batchControl" == executor) {
       // The icon comes from the device named by the first group's "entityId", which must be a
       // String for the cast to succeed.
       result = relationGroup?.groups?.firstOrNull()?.get("entityId")?.let { id->
            DeviceUtil.getDevice(id as String)?.iconUrl
        } ?: productPic ?: deleteDevIcon ?: defaultIconUrl
    }else {
        result = defaultIconUrl
    }

    return result
}

fun SceneAction.getLocalIcon(): Int {

    // Unknown executors, including plain device actions, get the device group drawable.
    return when(actionExecutor){
        "aiAction" -> R.drawable.scene_ic_ai
        "smsSend" -> R.drawable.scene_ic_sms
        "ruleTrigger" -> R.drawable.scene_ic_manual_icon
        "ruleEnable" -> R.drawable.scene_ic_automation
        "ruleLightTrigger" -> R.drawable.scene_ic_lightscene
        "delay" -> R.drawable.scene_ic_delay
        "mobileVoiceSend" -> R.drawable.scene_ic_phone
        "batchControl" -> R.drawable.scene_ic_batch_control
        "ruleDisable" -> R.drawable.scene_ic_automation
        "deviceGroupDpIssue" -> R.drawable.scene_ic_device_group
        "armedState" -> R.drawable.scene_ic_change_security_mode
        "appPushTrigger" -> R.drawable.scene_ic_message
        else -> R.drawable.scene_ic_device_group
    }

}

fun ExecuteLogDetail.getLocalIcon(): Int{
    // This table matches SceneAction.getLocalIcon entry for entry, so log entries and scene
    // actions of the same executor show the same drawable only while both stay in sync.
    return when(actionExecutor){
        "aiAction" -> R.drawable.scene_ic_ai
        "smsSend" -> R.drawable.scene_ic_sms
        "ruleTrigger" -> R.drawable.scene_ic_manual_icon
        "ruleEnable" ->  R.drawable.scene_ic_automation
        "ruleLightTrigger" -> R.drawable.scene_ic_lightscene
        "delay" -> R.drawable.scene_ic_delay
        "mobileVoiceSend" -> R.drawable.scene_ic_phone
        "batchControl" -> R.drawable.scene_ic_batch_control
        "ruleDisable" -> R.drawable.scene_ic_automation
        "deviceGroupDpIssue" -> R.drawable.scene_ic_device_group
        "armedState" -> R.drawable.scene_ic_change_security_mode
        "appPushTrigger" -> R.drawable.scene_ic_message
        else -> R.drawable.scene_ic_device_group
    }
}

fun ExecuteLogDetail.getCloudIcon():String?{
    // The icon URL stored with the log entry wins. If it is missing, the current device icon is
    // used, and null is returned when neither exists.
    return actionEntityUrl ?: actionEntityId?.run { DeviceUtil.getDevice(this)?.iconUrl }
}

fun SceneAction.subtitle(context: Context): SpannableStringBuilder {
    // Each call returns a new builder, and aiAction returns it empty.
    val text = SpannableStringBuilder()
    return when(actionExecutor){
        "aiAction" -> {
            text
        }
        "smsSend", "mobileVoiceSend" -> {
            // For message executors, expiry notes from actionDisplayNew take priority over the
            // default push text.
            text.append(actionDisplayNew?.let { getMessageSubtitle(context, it) } ?: "")

        }
        "delay" -> {
            text.append(executorProperty?.let { getDelaySubtitle(context, it) } ?: "")
        }
        "appPushTrigger" -> {
            text.append(context.getString(R.string.scene_push_message_open))
        }
        "ruleTrigger" -> {
            text.append(context.getString(R.string.thing_scene)+":"+context.getString(R.string.thing_exe))
        }
        "ruleEnable" -> {
            text.append(context.getString(R.string.thing_automatic) + ":" + context.getString(R.string.thing_touch))
        }
        "ruleDisable" -> {
            text.append(context.getString(R.string.thing_automatic)+":"+context.getString(R.string.thing_disable))
        }
        "energyDpIssue" -> {

           // With a non-empty actionDisplayNew the device subtitle builder is used. Otherwise the
           // plain actionDisplay is appended, or "" when that is missing too.
           actionDisplayNew?.takeIf { it.isNotEmpty() }?.let {
               getDeviceSubtitle(this, context, extraProperty, actionDisplayNew, executorProperty, entityId)
           }?: text.append(actionDisplay?:"")
        }
        "armedState" -> {
           text.append(entityName ?: "")
        }
        "ruleLightTrigger" -> {

            // The default text is the light-scene label plus the execute word, replaced by the
            // mini app's "subtitle" only when that value is a non-empty string.
            var triggerString: CharSequence = context.getString(R.string.thing_scene_light) + ":" + context.getString(R.string.thing_exe)

            if(isLightSceneFromMiniApp()){
                val subtitle = extraProperty?.get("subtitle") as? String
                if (!subtitle.isNullOrEmpty()) {
                    triggerString = subtitle
                }
            }
            text.append(triggerString)

        }
        "batchControl" -> {
            // The "desc" entries are concatenated with no separator, and null entries add nothing.
            actionDisplayNew?.let {

                it["desc"]?.forEach { item ->
                    text.append(item ?: "")
                }
            }
            text

        }
        else -> {
            getDeviceSubtitle(this, context, extraProperty, actionDisplayNew, executorProperty, entityId)
        }
    }

}

private fun getDeviceSubtitle(action: SceneAction, context: Context, extraProperty: Map<String, Any>?, actionDisplayNew: Map<String, List<String>>?,
                              executorProperty: Map<String, Any>?, entityId: String?) : SpannableStringBuilder{

    val builder = SpannableStringBuilder()
    val dot = MicroContext.getApplication().getString(R.string.thing_scene_dot)
    // toMutableList gives a new list, so the kelvin override changes only this list and not the
    // action's map.
    val deviceValueDescription = actionDisplayNew?.values?.firstOrNull()?.toMutableList()

    if (extraProperty != null) {
        if (extraProperty.containsKey("kelvin")) {
            // The kelvin entry is a JSON object text, and its first value replaces description
            // index 1. A parse failure gives an empty map and leaves the description unchanged, as
            // does a description with fewer than two items.
            val displayKelvin = try {
                extraProperty["kelvin"].toString().let {
                    JSON.parseObject<Map<String, Any>>(
                        it,
                        object : TypeReference<Map<String, Any>>() {}.type
                    )
                }
            } catch (e: Exception) {
                emptyMap<String, Any>()
            }
            displayKelvin.values.firstOrNull()?.apply {
                if (deviceValueDescription != null && deviceValueDescription.size > 1) {
                    deviceValueDescription[1] = this.toString()
                }
            }
        }

        if (extraProperty.containsKey("rgba")) {
            // The prefix ends in spaces. The span below covers its last character, so the tinted
            // circle replaces the final space.
            val colorPrefix = context.getString(R.string.scene_color) + " :  "
            builder.append(colorPrefix)
            //插入色块
            val drawable = ContextCompat.getDrawable(context, R.drawable.action_light_show_circle)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)

                // hexStringToColor turns an empty or invalid rgba string into white, but a
                // non-string rgba value makes the cast throw before that.
                DrawableCompat.setTint(
                    it,
                    hexStringToColor(extraProperty["rgba"] as String)
                )//把drawable设置对应颜色
                val span = ImageSpan(it)
                builder.setSpan(
                    span,
                    colorPrefix.length - 1,
                    colorPrefix.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            if (extraProperty.containsKey("saturation")) {
                builder.append(
                    " ${context.getString(R.string.scene_colour_saturation)} : ${
                        extraProperty["saturation"]
                    }"
                )
            }

            if (extraProperty.containsKey("brightness")) {
                builder.append(
                    " ${context.getString(R.string.scene_colour_brightness)} : ${
                        extraProperty["brightness"]
                    }"
                )
            }
            return builder

        }

        // Temperature rewriting runs only when the action records its original unit and has an
        // entityId; with matching units it does nothing and the later steps run.
        if (extraProperty.containsKey("originTempUnit") && entityId != null) {

            val showTempUnit: String = TempUtil.getShowTempUnit(entityId)
            if (!TempUtil.isTempEqual(showTempUnit, extraProperty["originTempUnit"].toString())) {
                val targetUnit = TempUtil.getTempUnitBySign(showTempUnit)

                // A precomputed convertTemp entry for the target unit is preferred. A missing key
                // or malformed JSON gives null, and then the value is converted from the first
                // executorProperty value, or 0 if that is not an Int.
                val value = if (extraProperty.containsKey("convertTemp")) {
                    extraProperty["convertTemp"].toString().let{ convertTemp ->
                        try {
                            JSON.parseObject<Map<String, Int>>(
                                convertTemp,
                                object : TypeReference<Map<String, Int>>() {}.type
                            )?.get(targetUnit)
                        }catch (e : Exception){
                            null
                        }
                    }
                } else null

                val temp = value ?: TempUtil.transferTemp(
                    extraProperty["originTempUnit"].toString(),
                    showTempUnit,
                    executorProperty?.values?.firstOrNull() as? Int ?: 0,
                    extraProperty["dpScale"]?.toString()?.toInt() ?: 0
                )
                val head = deviceValueDescription?.get(0) ?: ""
                // The result is "<name> <dot> <scaled temperature><unit>", where transferShowTemp
                // applies dpScale to the converted raw value.
                builder.append(head).append(" $dot ").append(TempUtil.transferShowTemp(
                    temp ?: 0,
                    extraProperty["dpScale"]?.toString()?.toInt() ?: 0
                                )).append(showTempUnit)

                return builder
            }
        }
        if(action.isLightScenarioLib()){
            // Light-scenario actions show extraProperty "display" converted with toString, in
            // place of the name and value pair.
            return builder.append(extraProperty["display"].toString())
        }
    }

    // The value is added only when the second item exists and is not blank; otherwise only the
    // name is shown. A missing actionDisplayNew gives an empty builder.
    val deviceDesc = deviceValueDescription?.let { templist ->
        if (templist.size > 1 && !templist[1].isNullOrBlank()) {
            templist[0] + " " + dot + " " + templist[1]
        } else {
            templist[0]
        }
    }
    return builder.append(deviceDesc?:"")
}

private fun getGeofenceTitle(context: Context,list: List<Any>?,extraInfo :ConditionExtraInfo?):String{

    // The third item of the first expr list is matched against the geofencing type values, and an
    // unknown value or a shorter list gives "".
    val type = list?.let {
        val fake = list.firstOrNull() as List<Any>?
        if (fake != null && fake.size > 2) {
            when (fake[2]) {
                GeofencingType.GEOFENCING_TYPE_ENTER.type -> {
                    context.getString(R.string.thing_geofence_arrive_desc)
                }
                GeofencingType.GEOFENCING_TYPE_EXIT.type -> {
                    context.getString(R.string.thing_geofence_leave_desc)
                }
                GeofencingType.GEOFENCING_TYPE_INSIDE.type -> {
                    context.getString(R.string.thing_scene_geofence_inside)
                }
                GeofencingType.GEOFENCING_TYPE_OUTSIDE.type -> {
                    context.getString(R.string.thing_scene_geofence_outside)
                }
                else -> ""
            }
        } else {
            ""
        }
    }

    // A space always separates the action word from geotitle, so a condition with neither yields "
    // ".
    return "${type?: ""} ${extraInfo?.geotitle ?: ""}"
}

private fun getDelaySubtitle(context: Context,executorProperty: Map<String, Any>): String {
    val prefixMinute = context.getString(R.string.scene_time_unit_minute)
    val prefixSecond = context.getString(R.string.scene_time_unit_second)
    val prefixHour = context.getString(R.string.scene_time_unit_hour)
    val builder = StringBuilder()
    // Values are read as text and parsed with toIntOrNull, so a missing or non-numeric entry is
    // ignored instead of throwing.
    val minutes = executorProperty["minutes"]?.toString()?.toIntOrNull()
    val seconds = executorProperty["seconds"]?.toString()?.toIntOrNull()
    if(minutes!=null){
        // Minutes are split into whole hours and the remainder, and zero parts are left out.
        // Example: minutes 125 and seconds 30 give "2" plus the hour unit, "5" plus the minute
        // unit and "30" plus the second unit. All zeros give "".
        val showInHour = minutes/60
        val showinMinute = minutes%60
        if(showInHour>0){
            builder.append(showInHour).append(prefixHour)

        }
        if (showinMinute > 0) {
            builder.append(showinMinute).append(prefixMinute)
        }


    }

    if(seconds!=null){
        if (seconds > 0) {
            builder.append(seconds).append(prefixSecond)
        }
    }


    return builder.toString()



}

private fun getDevConditionSubTitle(display: String?,list: List<Any>,extraInfo :ConditionExtraInfo?, deviceId: String): String? {
    // Three phases run in order: a temperature rewrite that returns early when units differ, a
    // swap of < and > for reversed conditions, and replacement of the first sign kind with a
    // localized word, optionally followed by a kelvin value.
    var extraDisplay = display

    //温度单位与当前显示单位不一致时按显示单位换算
    if (extraInfo != null && !extraInfo.originTempUnit.isNullOrEmpty()) {

        val showTempUnit: String = TempUtil.getShowTempUnit(deviceId)
        // An empty list throws here. SceneCondition.subtitle catches that and shows the raw
        // display instead.
        val fake = list[0] as List<Any>?
        if (fake != null && fake.size == 3 ) {
            val originTempUnit: String = extraInfo.originTempUnit
            if (!TempUtil.isTempEqual(showTempUnit, originTempUnit)) {

                val targetUnit = TempUtil.getTempUnitBySign(showTempUnit)

                // As in getTempTitle, a precomputed convertTemp entry is preferred over converting
                // the Int raw value. A null result is then shown as 0 after dpScale formatting.
                val value = if (extraInfo.convertTemp != null && extraInfo.convertTemp.containsKey(targetUnit)) {
                    extraInfo.convertTemp[targetUnit]
                }else{
                    TempUtil.transferTemp(
                        originTempUnit,
                        showTempUnit,
                        fake[2] as Int,
                        extraInfo.dpScale
                    )
                }

                val temp = TempUtil.transferShowTemp(value ?: 0, extraInfo.dpScale)

                val dot =  MicroContext.getApplication().getString(R.string.thing_scene_dot)
                val spaceDot =  MicroContext.getApplication().getString(R.string.thing_scene_space_dot)


                val builder =  StringBuilder()
                val split: Array<String>? = if (display != null && display.contains(dot)) {
                    display.split(dot).toTypedArray()
                } else if (display != null && display.contains(spaceDot)) {
                    display.split(spaceDot).toTypedArray()
                } else null

                if (split != null) {
                    // Only the text before the first separator is kept, followed by the dot, the
                    // comparison word for item 1, the temperature and the unit sign. Without a
                    // separator the code continues to the sign handling below.
                    builder.append(split[0].trimEnd()).append(" $dot ").append(valueStatusMap[fake[1]]?.let { s ->
                        MicroContext.getApplication().getString(s)
                    }).append(" ").append(temp).append(showTempUnit)
                    return builder.toString()
                }
            }
        }
    }

    if (extraInfo?.shouldReverse == true) {
        // The second item must be a String. The swap happens only when the display contains that
        // text, and only one direction is swapped, with < checked first.
        val status = list[0] as List<Any>?
        if (status != null && status.size == 3) {
            val devicebehaviour = status[1] as String
            if (extraDisplay != null && extraDisplay.contains(devicebehaviour)) {
                if (extraDisplay.contains("<")) {
                    extraDisplay = extraDisplay.replace("<", ">")
                } else if (extraDisplay.contains(">")) {
                    extraDisplay = extraDisplay.replace(">", "<")
                }
            }
        }
    }

    when {
        // With a kelvin map, everything after the sign is dropped and replaced by the first kelvin
        // value. Example: "Brightness<50" with kelvin {"k":2700} gives "Brightness", the less-than
        // word, and then "2700". Without a kelvin map every matching sign is replaced.
        extraDisplay != null && extraDisplay.contains("<") -> {
            val extra = extraInfo?.kelvin
            val lessThan = MicroContext.getApplication().getString(R.string.thing_smart_scene_edit_lessthan)
            extraDisplay = if (extra.isNullOrEmpty()) {
                extraDisplay.replace("<", lessThan)
            } else {
                extraDisplay.substring(0, extraDisplay.indexOf("<") + 1).replace("<", lessThan) +
                    extra.values.firstOrNull().toString()
            }
        }
        extraDisplay != null && extraDisplay.contains("=") -> {
            val extra = extraInfo?.kelvin
            val equal = MicroContext.getApplication().getString(R.string.thing_smart_scene_edit_equal)
            extraDisplay = if (extra.isNullOrEmpty()) {
                extraDisplay.replace("=", equal)
            } else {
                extraDisplay.substring(0, extraDisplay.indexOf("=") + 1).replace("=", equal) +
                    extra.values.firstOrNull().toString()
            }
        }
        extraDisplay != null && extraDisplay.contains(">") -> {
            val extra = extraInfo?.kelvin
            val moreThan = MicroContext.getApplication().getString(R.string.thing_smart_scene_edit_morethan)
            extraDisplay = if (extra.isNullOrEmpty()) {
                extraDisplay.replace(">", moreThan)
            } else {
                extraDisplay.substring(0, extraDisplay.indexOf(">") + 1).replace(">", moreThan) +
                    extra.values.firstOrNull().toString()
            }
        }
    }
    // Returns the display unchanged when it has no sign, and null when display was null.
    return extraDisplay
}

private fun getMessageSubtitle(context: Context, actionDisplayNew:Map<String, List<String>>?): String {
    // The entry under "package_has_expired" wins over the one under "voice_package_has_expired",
    // and the push-open text is used when both are missing or empty.
    val valueList = actionDisplayNew?.get("voice_package_has_expired")
    val voicePackageList = actionDisplayNew?.get("package_has_expired")

    return voicePackageList?.firstOrNull()
        ?: valueList?.firstOrNull() ?:context.getString(R.string.scene_push_message_open)
}

fun getCanExecuteActionNum(list: List<SceneAction>?): Int {
    // Counts the actions not marked as device-deleted; a null or empty list gives 0.
    var num = 0
    if (list.isNullOrEmpty()) return num
    for (action in list) {
        if (!action.isDevDelMark)
            num++
    }
    return num
}

/**
 * 颜色字符串转换为颜色值，失败时返回白色
 */
private fun hexStringToColor(colorString: String): Int {
    var colorint: Int
    try {
        if (colorString.isNotEmpty()) {
            var color = colorString
            //判断第一个字符是否为#
            if (!color.startsWith("#")) {
                // A missing '#' is added, so "FF0000" parses. Color.parseColor accepts six hex
                // digits, or eight read with alpha first.
                color = "#$color"
            }
            colorint = Color.parseColor(color)
        } else {
            colorint = Color.WHITE
        }
    } catch (e: Exception) {
        colorint = Color.WHITE
    }
    return colorint
}
