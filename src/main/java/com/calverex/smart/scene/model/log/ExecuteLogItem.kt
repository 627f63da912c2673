package com.calverex.smart.scene.model.log

import java.io.Serializable

/**
 * One run of a scene in the home's scene log: which scene, when (execTime, ms), how it went
 * (executeResult: 0 failed, 1 succeeded, 2 still running; the cloud's message with it), how it
 * was started (runMode) and what each action did. One constructor, so JSON fills it field by field.
 */
class ExecuteLogItem : Serializable {
    var eventId: String? = null
    var sceneId: String? = null
    var sceneName: String? = null
    var execTime: Long = 0L
    var executeResult: Int = 0
    var execResultMsg: String? = null
    var executeMessage: String? = null
    var runMode: Int = 0
    var actionExecuteLogs: List<ExecuteLogDetail>? = null

    override fun toString() = "ExecuteLogItem(eventId=$eventId, sceneId=$sceneId, execTime=$execTime, executeResult=$executeResult)"
}
