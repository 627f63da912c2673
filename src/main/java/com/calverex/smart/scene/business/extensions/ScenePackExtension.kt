/*
 * Turns scene actions into display titles, builds the pickable condition list with a disabled
 * flag, and decides whether condition types clash with those already in a NormalScene. The clash
 * rules branch on ConfigUtil.isSupportGeoInSideAndOutSide(), so the dialog check, the per-tap
 * check and the whole-scene check must be changed together to stay consistent. The geofencing
 * helpers gate a scene on device support and permission: one shows dialogs or routes to the
 * permission screen, the other runs without UI so it can filter scene lists.
 */
package com.calverex.smart.scene.business.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import com.calverex.smart.scene.business.aircraft.SceneActionExtPlugUtil
import com.calverex.smart.scene.business.pack.R
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.scene.model.constant.pushTypeArray
import com.calverex.smart.scene.model.constant.specialConditionTypeArray

fun SceneAction.title(context: Context): String {
    // Falls back to entityName, or an empty string, for any executor not matched below, so the
    // title is never null.
    return when (actionExecutor) {
        in deviceTypeActions -> {
            // A device found by entityId wins; if entityId is null or no device is found,
            // entityName is used, then an empty string.
            entityId?.let {
                DeviceUtil.getDevice(it)?.name
            } ?: entityName ?: ""
        }
        "deviceGroupDpIssue" -> {
            // Tries the single group lookup first, then the name of the first entry in the group's
            // device list; groupName stays null if entityId is null or both lookups miss.
            val groupName = entityId?.let {
                DeviceUtil.getGroupDevice(it.toLong())?.name
                    ?: DeviceUtil.getGroupDevices(it.toLong())?.firstOrNull()?.name
            }
            // Produces "<group flag>:<name>", and keeps the trailing colon with an empty name when
            // no group was found.
            SpannableStringBuilder().append(context.resources.getString(R.string.group_item_flag)).append(":").append(groupName?: "").toString()
        }
        "ruleLightTrigger" -> {
            val service = SceneActionExtPlugUtil.getLightLinkedNameGetterContainer()
            // Mini-app light scenes prefer a non-empty String "title" in extraProperty; every
            // other path asks the linked-name service and yields an empty string if the service is
            // null.
            if(isLightSceneFromMiniApp()){
                val name = this.extraProperty?.get("title") as? String
                if (name.isNullOrEmpty()){
                    service?.getLinkedSceneNameByEntityId(this.entityId).orEmpty()
                }else{
                    name
                }
            } else{
                service?.getLinkedSceneNameByEntityId(this.entityId).orEmpty()
            }
        }
        "appPushTrigger" -> {
            context.getString(R.string.scene_push_message_phone)
        }
        "smsSend" -> {
            context.getString(R.string.scene_note_notice)
        }
        "mobileVoiceSend" -> {
            context.getString(R.string.scene_phone_notice)
        }
        "delay" -> {
            context.getString(R.string.scene_delay)
        }
        "armedState" -> {
            // The action's own display text takes precedence over the generic security-mode label.
            actionDisplay ?: context.getString(R.string.scene_change_security_mode)
        }
        else -> {
            entityName ?: ""
        }
    }
}

/**
 * 根据选择的条件列表构造对应的条件显示列表
 *
 */
fun constructDetailConditions(normalScene: NormalScene, conditionTypes: MutableList<Int>): List<ConditionItem> {
    val result: MutableList<ConditionItem> = mutableListOf()
    // Output keeps the order of conditionTypes, and repeated types give repeated items.
    for (type in conditionTypes) {
        val defaultItem = defaultConditionMap[type]
        //是否禁用该项
        val disable = if (type == 99) {
            // && binds tighter than ||, so type 99 is disabled either when an automation already
            // has conditions, or when any action is a push type or "ruleTrigger".
            !normalScene.conditions.isNullOrEmpty()
                    && normalScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION
                    || !normalScene.actions.isNullOrEmpty() && normalScene.actions.any {
                pushTypeArray.contains(it.actionExecutor) || it.actionExecutor == "ruleTrigger"
            }
        } else {
            judgeDialogEntityTypeIsConflict(type, normalScene)
        }
        // Types with no entry in defaultConditionMap are skipped, although their disable flag was
        // already computed.
        defaultItem?.let {
            result.add(
                ConditionItem(
                    conditionIcon = defaultItem.conditionIcon,
                    conditionName = defaultItem.conditionName,
                    conditionHint = defaultItem.conditionHint,
                    type = defaultItem.type,
                    disable = disable,
                    subIds = defaultItem.subIds
                )
            )
        }
    }
    return result.toList()
}

/**
 * 判断弹出对话框后条件列表是否与填入条件有冲突
 *
 * @param conditionType 条件类型
 * @return 是否冲突
 */
fun judgeDialogEntityTypeIsConflict(conditionType: Int?, normalScene: NormalScene): Boolean {
    val device = when {
        // Without inside/outside geo support, only types 6 and 10 can clash, and only under AND
        // matching with an existing special condition or sun-weather condition.
        !ConfigUtil.isSupportGeoInSideAndOutSide() -> {
            when (conditionType) {
                6, 10 -> {
                    ConditionMatch.getByValue(normalScene.matchType) == ConditionMatch.MATCH_TYPE_AND &&
                            !normalScene.conditions.isNullOrEmpty() && normalScene.conditions.any { item -> specialConditionTypeArray.contains(item.entityType) || WeatherType.WEATHER_TYPE_SUN.type == item.entitySubIds }
                }
                else -> false
            }
        }
        else -> {
            // With geo support, OR matching never clashes here; under AND, 6 clashes with an
            // existing 6, 16 or sun condition, and 10 only with another 10.
            if (ConditionMatch.getByValue(normalScene.matchType) != ConditionMatch.MATCH_TYPE_AND) {
                false
            } else {
                when (conditionType) {
                    6 -> {
                        !normalScene.conditions.isNullOrEmpty() && normalScene.conditions.any { item ->
                            item.entityType == 6 || item.entityType == 16 || WeatherType.WEATHER_TYPE_SUN.type == item.entitySubIds
                        }
                    }
                    10 -> {
                        !normalScene.conditions.isNullOrEmpty() && normalScene.conditions.any { item -> item.entityType == 10 }
                    }
                    else -> false
                }
            }
        }
    }

    // The mask test passes when every bit of 0x800c is set in conditionType, e.g. 32780 and 33036
    // both pass, and then any "appPushTrigger" action marks it as conflicting regardless of match
    // type.
    val push = conditionType != null
            && ((conditionType and 0x800c) == 32780)
            && normalScene.actions?.any { action -> action.actionExecutor == "appPushTrigger" } == true

    val weather = if (push) {
        true
    } else {
        // Without the push case, 32780 and 33036 clash only under AND matching with an existing
        // type 12 condition.
        if (ConditionMatch.getByValue(normalScene.matchType) != ConditionMatch.MATCH_TYPE_AND) {
            false
        } else {
            ((conditionType == 32780) || (conditionType == 33036)
                    ) && !normalScene.conditions.isNullOrEmpty() && normalScene.conditions.any { item -> item.entityType == 12 }
        }
    }

    return device || weather
}

/**
 * 根据当前选中的条件判断所点击的条件是否冲突，如有冲突则该条件不可点击
 */
fun judgeEntityTypeIsConflict(
    conditionType: Int? = null,
    entitySubId: String?,
    selectConditions: List<SceneCondition>?,
): Boolean {
    // A null selection means nothing to clash with.
    if (selectConditions == null) {
        return false
    }
    val subId = WeatherType.WEATHER_TYPE_SUN.type
    // The sun sub-id is checked before conditionType, so a sun condition follows these rules
    // whatever type is passed; without geo support it also clashes with type 10.
    return if (subId == entitySubId) {
        if (!ConfigUtil.isSupportGeoInSideAndOutSide()) {
            selectConditions.any { subId == it.entitySubIds || it.entityType == 16 || it.entityType == 6 || it.entityType == 10 }
        } else {
            selectConditions.any { subId == it.entitySubIds || it.entityType == 16 || it.entityType == 6 }
        }
    } else {
        when (conditionType) {
            // Types 6 and 16 clash with each other and with sun, so the check is symmetric
            // whichever one is tapped first.
            6 -> selectConditions.any { it.entityType == 6 || it.entityType == 16 || subId == it.entitySubIds }
            16 -> selectConditions.any { it.entityType == 16 || subId == it.entitySubIds || it.entityType == 6 }
            10 -> selectConditions.any { it.entityType == 10 }
            12 -> selectConditions.any { it.entityType == 12 }
            //没有按下特殊条件时不处理
            else -> false
        }
    }
}

fun hasConditionConflict(normalScene: NormalScene): Boolean {
    // 不支持地理围栏内外区分时，特殊条件或类型12的条件超过一个即视为冲突
    return if (!ConfigUtil.isSupportGeoInSideAndOutSide()) {
        // Counts are taken over all conditions regardless of match type: two special or sun
        // conditions, or two type 12 conditions, are a clash.
        val conditions = normalScene.conditions ?: emptyList()
        conditions.filter { item ->
            specialConditionTypeArray.contains(item.entityType) || WeatherType.WEATHER_TYPE_SUN.type == item.entitySubIds
        }.size > 1 || conditions.filter { item ->
            12 == item.entityType
        }.size > 1
    } else {
        // Compares each condition only with those after it, so every pair is checked once; e.g.
        // [type 6, type 16] returns true at index 0, and the last item gets an empty sublist.
        normalScene.conditions?.let { conditions ->
            conditions.forEachIndexed { index, item ->
                if (judgeEntityTypeIsConflict(item.entityType, item.entitySubIds, normalScene.conditions?.subList(index + 1, normalScene.conditions?.size ?: 0) ?: emptyList())) {
                    // Returns from hasConditionConflict itself, since forEachIndexed is inline.
                    return true
                }
            }
            return false
        } ?: false
    }
}

/**
 * Scenes without geofencing pass straight through; otherwise an unsupported device gets a dialog
 * and false.
 */
fun validateGeoFencing(conditions: List<SceneCondition>?, context: Context): Boolean {
    if (MapUtil.isContainGeoFencing(conditions)) {
        if (!MapUtil.isSupportGeofence(context)) {
            UIUtil.showTintDialog(context, context.getString(R.string.scene_android_not_support))
            return false
        }
    }
    return if (MapUtil.isContainGeoFencing(conditions)) {
        when {
            MapUtil.checkGeofencingPermission(context) -> true

            // With permission missing, routes to the permission screen with request code 16 when
            // geofencing is enabled in config, and returns false so the caller waits for the
            // result.
            ConfigUtil.isGeofenceSupport() -> {
                RouterManager.launchGeoPermission(context, 16)
                false
            }

            else -> {
                UIUtil.showTintDialog(context, context.getString(R.string.scene_android_not_support))
                false
            }
        }
    } else {
        true
    }
}

/**
 * Same support and permission decision as validateGeoFencing but without dialogs or navigation, so
 * it can run over many scenes.
 */
private fun validateGeoFencingInternal(conditions: List<SceneCondition>?, context: Context): Boolean {
    if (MapUtil.isContainGeoFencing(conditions)){
        if (MapUtil.isSupportGeofence(context)){
            return MapUtil.checkGeofencingPermission(context)
        }else{
            return false
        }
    }else{
        return true
    }
}

fun filterOutInoperableGeofencing(sceneList: List<NormalScene>, context: Context): List<NormalScene> {
    // Keeps only scenes whose geofencing cannot run on this device or lacks permission; scenes
    // without geofencing are dropped from the result.
    return sceneList.filter { scene -> !validateGeoFencingInternal(scene.conditions, context) }
}
