/*
 * Extension helpers that turn scene models into the flat strings and maps used for tracking, and
 * convert between scene model types. Scene, weather and push types map to fixed labels. Action and
 * condition lists are filtered and joined into comma-separated id and name strings. Recommended
 * scenes become NormalScene, and NormalScene becomes ExecuteScene. No state is shared, and each
 * function reads only its receiver and arguments.
 */
package com.calverex.smart.scene.core

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.scene.execute.model.ExecuteScene
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result

/**
 * Manual scenes report "yijianRun" and every other type reports "automation";
 * generateBuryingPointData stores this value under its sceneType key.
 */
val NormalScene.sceneType: String
    get() = if (sceneType() == SceneType.SCENE_TYPE_MANUAL) "yijianRun" else "automation"

/**
 * mapping condition type to tracking scene type
 */
@SuppressLint
fun getSceneType(sceneType: Int): String {
    // Codes not listed here, such as 7 or 13, map to "unknown"; 99 is also the entityType that
    // mapToNormal puts on the single condition of a manual scene.
    return when (sceneType) {
        1 -> "deviceStatus"
        6 -> "schedule"
        10 -> "location"
        11 -> "lock"
        3 -> "weather"
        9 -> "face"
        99 -> "yijianRun"
        else -> "unknown"
    }
}

/**
 * mapping weather id
 */
fun String.getWeatherType(): String {
    // Matching is exact and case-sensitive, and any other key gives "unknown".
    return when (this) {
        "condition" -> "weather"
        "temp" -> "temprature"
        "humidity" -> "humidity"
        "aqi" -> "airQuality"
        "pm25" -> "pm"
        "windSpeed" -> "wind"
        "sunsetrise" -> "sunset"
        else -> "unknown"
    }
}

fun SceneType.generateSceneType(): String {
    // Only SCENE_TYPE_AUTOMATION gives "automation" and every other value falls to "yijianRun",
    // the reverse default of the sceneType property, which tests for manual instead.
    return when (this) {
        SceneType.SCENE_TYPE_AUTOMATION -> "automation"
        else -> "yijianRun"
    }
}

fun PushType.getMessageType(): String =
    when (this) {
        // Every type other than message and mobile reports "message".
        PushType.PUSH_TYPE_MESSAGE -> "notice"
        PushType.PUSH_TYPE_MOBILE -> "mobile"
        else -> "message"
    }

/**
 * Keeps only actions whose actionExecutor is one of the five listed values, and returns their ids
 * and names, in list order, as a pair.
 */
fun List<SceneAction>.generateDeviceIds(): Pair<String, String> {
    // Any exception while reading the actions makes both parts of the result empty strings.
    return try {
        val devIds = ArrayList<String>()
        val devNames = ArrayList<String>()
        val actionExecutorList = arrayListOf("dpIssue", "irIssue", "irIssueVii", "toggle", "dpStep")
        this.forEach { action ->
            if (action.actionExecutor in actionExecutorList) {
                devIds.add(action.entityId)
                devNames.add(action.entityName)
            }
        }
        // generate comma-separated devices id String without brackets
        val devId = devIds.toString().let {
            // ArrayList.toString gives "[a, b]", so dropping the first and last character leaves
            // "a, b", with a comma and a space between items; an empty list gives "[]" and thus an
            // empty string.
            it.substring(1, it.length - 1)
        }
        // generate comma-separated devices name String without brackets
        val devName = devNames.toString().let {
            it.substring(1, it.length - 1)
        }
        devId to devName
    } catch (e: Exception) {
        "" to ""
    }
}

/**
 * Joins ids and names the same way as generateDeviceIds, but keeps a condition only when its
 * entityType is 1, 7 or 13.
 */
fun List<SceneCondition>.generateDeviceInfo(): Pair<String, String> {
    return try {
        val devIds = ArrayList<String>()
        val devNames = ArrayList<String>()
        val actionExecutorList = arrayListOf(1, 7, 13)
        this.forEach { action: SceneCondition ->
            if (action.entityType in actionExecutorList) {
                devIds.add(action.entityId)
                devNames.add(action.entityName)
            }
        }
        // generate comma-separated devices id String without brackets
        val devId = devIds.toString().let {
            it.substring(1, it.length - 1)
        }
        // generate comma-separated devices name String without brackets
        val devName = devNames.toString().let {
            it.substring(1, it.length - 1)
        }
        devId to devName
    } catch (e: Exception) {
        "" to ""
    }

}

/**
 * ExecuteScene
 */
fun NormalScene.mapToExecuteScene(): ExecuteScene {
    // actions!! throws if actions is null, and nothing here catches it, so the scene must have
    // actions set.
    return ExecuteScene(
        id,
        actions!!,
        isNewLocalScene,
        gwId,
        isValidateDevice
    )
}

/**
 * Map to NormalScene
 */
fun RecommendScene.mapToNormal(): NormalScene {
    // A manual recommended scene gets one new condition with entityType 99 in place of its own
    // conditions; other scenes keep theirs.
    val newConditions = when {
        sceneType() == SceneType.SCENE_TYPE_MANUAL -> listOf(SceneCondition().apply {
            entityType = 99
        })
        else -> conditions
    }

    // Only the fields below are copied; any other NormalScene field keeps its default.
    return NormalScene().apply {
        // The recommended id is stored in its string form.
        id = this@mapToNormal.id.toString()
        ruleGenre = this@mapToNormal.ruleGenre
        conditions = newConditions
        actions = this@mapToNormal.actions
        name = this@mapToNormal.name
        matchType = this@mapToNormal.matchType
        displayColor = this@mapToNormal.displayColor
        coverIcon = this@mapToNormal.coverIcon
        ownerId = this@mapToNormal.ownerId
    }
}

fun <T> Result<T>.updateOnSuccess(liveData: MutableLiveData<T>) {
    // An Error result leaves liveData unchanged; setting value directly must happen on the main
    // thread, as LiveData requires.
    if (this is Result.Success) {
        liveData.value = data
    }
}

fun SceneAction.getDelayTime(): String {
    try {
        // Both properties must be Strings; otherwise, or if toLong throws, the function falls
        // through to "00:00:00".
        val min = this.executorProperty["minutes"]
        val sec = this.executorProperty["seconds"]
        if (min is String && sec is String) {
            // The minutes value is split by 60 into a quotient and a remainder for the first two
            // fields, and the seconds value fills the third; minutes "75" and seconds "5" give
            // "01:15:05".
            val minTime = min.toLong() / 60
            val secTime = min.toLong() % 60
            val minStr = String.format("%02d", minTime)
            val secStr = String.format("%02d", secTime)
            val msecStr = String.format("%02d", sec.toLong())
            return "$minStr:$secStr:$msecStr"
        }
    } catch (e: Exception) {

    }
    return "00:00:00"
}

/***
 * 获取埋点统一数据
 */
fun NormalScene.generateBuryingPointData(position: Int = -1): MutableMap<String, String> {
    val map = mutableMapOf<String, String>()
    map["sceneId"] = this.id
    map["sceneType"] = this.sceneType
    // The default -1 leaves the position key out, while any other value, including 0, is stored as
    // text; a manual scene with id "s1" and position 2 gives sceneId "s1", sceneType "yijianRun"
    // and position "2".
    if (position != -1) {
        map["position"] = position.toString()
    }
    return map
}

/***
 * 获取设备态的埋点数据
 * first   动作中设备的 entityId，逗号分隔
 * second  条件中设备的 entityId，逗号分隔
 *
 * actionExecutor 只统计"actionExecutor"的值为: dpIssue、irIssue、irIssueVii、toggle、dpStep 的产品。
 */
fun NormalScene.generateActionAndConditionDeviceId(): Pair<String, String> {
    // First holds the action device ids and second the condition device ids, each joined as "a,
    // b"; a null actions or conditions list throws inside the try and yields two empty strings.
    return try {
        // 用于存储动作和条件 entityId 的列表
        val devIds = ArrayList<String>()
        val condDevIds = ArrayList<String>()
        // 定义包含需要查找的 actionExecutor 值的列表
        val actionExecutorList = arrayListOf("dpIssue", "irIssue", "irIssueVii", "toggle", "dpStep")
        val condTypeList = arrayListOf(1, 7, 13)
        // 获取 actions 和 conditions 列表
        val actions = this.actions!!
        val conditions = this.conditions!!
        // 遍历 actions 列表，筛选并收集 entityId
        actions.forEach { action ->
            if (action.actionExecutor in actionExecutorList) {
                devIds.add(action.entityId)
            }
        }

        // A condition is kept when its condType is 1, 7 or 13, and only its id is collected.
        conditions.forEach { cond ->
            if (cond.condType in condTypeList) {
                condDevIds.add(cond.entityId)
            }
        }
        // 生成逗号分隔的字符串
        val devIdsString = devIds.toString().let {
            it.substring(1, it.length - 1)
        }
        val condDevIdsString = condDevIds.toString().let {
            it.substring(1, it.length - 1)
        }
        // 返回结果
        devIdsString to condDevIdsString
    } catch (e: Exception) {
        "" to ""
    }
}
