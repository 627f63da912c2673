/*
 * Helpers that build and inspect scene actions: they map push executor names to and from PushType,
 * clear or detect the gid, sid and gwId fields in extraProperty, build a device dp-issue action,
 * build the action-picker items, and map an item's actionType to a help-document position.
 */
package com.calverex.smart.scene.business.extensions

import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.device.StandardSceneInfo

/**
 * Keyed by actionExecutor strings; reversePushMap holds the exact inverse, so a new push type must
 * be added to both maps.
 */
val pushMap: Map<String, PushType> = mapOf(
    "appPushTrigger" to PushType.PUSH_TYPE_MESSAGE,
    "smsSend" to PushType.PUSH_TYPE_SMS,
    "mobileVoiceSend" to PushType.PUSH_TYPE_MOBILE
)

val reversePushMap: Map<PushType, String> = mapOf(
    PushType.PUSH_TYPE_MESSAGE to "appPushTrigger",
    PushType.PUSH_TYPE_SMS to "smsSend",
    PushType.PUSH_TYPE_MOBILE to "mobileVoiceSend"
)

/**
 * 清除标准场景的信息
 */
fun SceneAction.clearStandardSceneInfo(): Boolean {
    // The result only reports whether containStandardSceneInfo held beforehand, and the three
    // removals run only in that case.
    return if (containStandardSceneInfo()) {
        // The map is edited in place, so afterwards isLocalAction returns false for this action,
        // because it needs all three keys non-empty.
        this.extraProperty?.also { map ->
            map.remove("gid")
            map.remove("sid")
            map.remove("gwId")
        }
        true
    } else {
        false
    }

}

/**
 * 创建动作入参为任务下发
 * @param srcId 下发的动作标识符
 * @param dps 下发的指令
 */
fun createDpTask(srcId: String?, dps: Map<String, Any>?): SceneAction? {
    // Returns null for null or empty dps and for null or empty srcId, so callers must handle the
    // missing action.
    if (null == dps || dps.isEmpty() || srcId.isNullOrEmpty()) return null
    val dpTask = SceneAction()
    dpTask.actionExecutor = "dpIssue"
    dpTask.entityId = srcId
    // The icon, online state and name are set only when DeviceUtil finds the device; otherwise
    // those fields stay at the SceneAction defaults.
    val task = DeviceUtil.getDevice(srcId)
    if (task != null) {
        dpTask.devIcon = task.iconUrl
        dpTask.isDevOnline = task.isOnline
        dpTask.entityName = task.name
    }
    dpTask.executorProperty = dps
    return dpTask
}

/**
 * 生成ActionItem集合
 * @param enable ActionItem的状态标记
 * @param sceneData 场景信息
 * @return 当前的ActionItem集合
 */
fun generateConstructActionList(
    enable: Boolean,
    sceneData: NormalScene? = null
): List<ActionItem> {
    // The push item's last flag is true only when a condition with entityType 12 exists; a null
    // scene or null conditions gives false.
    val pushCondition = sceneData?.conditions?.firstOrNull { it.entityType == 12 }
    // Four items in fixed order: device control, execute smart, send message and delay. Only the
    // push item passes a fifth argument.
    return listOf(
        ActionItem(
            R.drawable.scene_ic_action_device,
            R.string.scene_control_single_device,
            "dpIssue",
            enable
        ),
        ActionItem(
            R.drawable.scene_ic_action_automation,
            R.string.scene_execute_smart,
            "ruleTrigger",
            enable
        ),
        ActionItem(
            R.drawable.scene_ic_push,
            R.string.scene_send_message,
            "appPushTrigger",
            enable,
            pushCondition != null
        ),
        ActionItem(
            R.drawable.scene_ic_delay,
            R.string.scene_delay,
            "delay",
            enable
        )
    )
}

/**
 * 创建AI自动应用的ActionItem
 * @param enable ActionItem的状态标记
 * @return ActionItem
 */
fun getAIAction(
    enable: Boolean
): ActionItem {
    // Built like the picker items but without a visibility argument.
    return ActionItem(
        R.drawable.scene_ic_ai,
        R.string.scene_ai,
        "aiAction",
        enable
    )
}

/**
 * 创建布防/撤防ActionItem
 * @param enable ActionItem的状态标记
 * @param isVisible 是否显示
 */
fun getArmedStateAction(enable: Boolean, isVisible: Boolean): ActionItem = ActionItem(
    R.drawable.scene_ic_change_security_mode,
    R.string.scene_change_security_mode,
    "armedState",
    enable,
    isVisible
)

/**
 * 创建批量控制ActionItem
 */
fun getBatchControlAction(enable: Boolean, isVisible: Boolean): ActionItem = ActionItem(
    R.drawable.scene_ic_batch_control,
    R.string.scene_batch_control_device,
    "batchControl",
    enable,
    isVisible
)

/**
 * 是否是灯光库场景
 */
fun SceneAction.isLightScenarioLib(): Boolean = extraProperty?.let { property ->
    property.isNotEmpty()
            && (actionExecutor == "dpIssue" || actionExecutor == "deviceGroupDpIssue")
            && property.containsKey("lightLibraryType")
            && property.containsKey("sceneId")
} == true

/**
 * @return 是否由小程序下发的灯光场景
 */
fun SceneAction.isLightSceneFromMiniApp(): Boolean = extraProperty?.let { property ->
    property.isNotEmpty()
            && actionExecutor == "ruleLightTrigger"
            && property.containsKey("lightTrigger")
            && property.containsKey("roomID")
} == true

/**
 * 是否是本地动作
 */
fun SceneAction.isLocalAction(): Boolean = extraProperty?.let {
    // A missing key or a value that is not a String becomes an empty string, so a wrong type
    // counts the same as an absent key.
    val sid = it["sid"] as? String ?: ""
    val gid = it["gid"] as? String ?: ""
    val gwId = it["gwId"] as? String ?: ""
    StandardSceneInfo(sid, gid, gwId)
}?.let {
    // Local only when gwId, gid and sid are all non-empty; a null extraProperty yields false
    // through the == true check.
    it.gwId.isNotEmpty() && it.gid.isNotEmpty() && it.sid.isNotEmpty()
} == true

/**
 * 根据动作的类型生成帮助文档的位置
 */
fun ActionItem.generatePosition(): String = when (actionType) {
    "dpIssue" -> "run"
    "delay" -> "delay"
    "appPushTrigger" -> "notification"
    "ruleTrigger" -> "smart"
    else -> "unknown"
}
