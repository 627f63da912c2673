package com.calverex.smart.scene.record.list

import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.ExecuteLogItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One row of the scene log list: a day header (month, day, weekend), a scene run (type
 * TYPE_MESSAGE, with the run's fields and its time of day in date) or the load-more footer
 * (loadMoreStatus). isCollapse hides the run's action details; isLastData marks the last run of a
 * page.
 */
class LogStatus(
    var month: String? = null,
    var day: String? = null,
    var weekend: String? = null,
    var type: Int = LogType.TYPE_MESSAGE.value,
    var executeResult: Int = 0,
    var execResultMsg: String? = null,
    var sceneId: String? = null,
    var executeMessage: String? = null,
    var date: String? = null,
    var execTime: Long = 0L,
    var eventId: String? = null,
    var runMode: Int = 0,
    var actionExecuteLogs: List<ExecuteLogDetail>? = null,
    var isCollapse: Boolean = true,
    var isLastData: Boolean = false,
) {
    var loadMoreStatus: LoadMoreStatus? = null

    /**
     * A run row made from a log item: the day fields and the time of day come from its execTime
     * in the phone's time zone.
     */
    constructor(item: ExecuteLogItem, type: Int, isCollapse: Boolean, isLastData: Boolean) : this(
        type = type,
        executeResult = item.executeResult,
        execResultMsg = item.execResultMsg,
        sceneId = item.sceneId,
        executeMessage = item.executeMessage,
        execTime = item.execTime,
        eventId = item.eventId,
        runMode = item.runMode,
        actionExecuteLogs = item.actionExecuteLogs,
        isCollapse = isCollapse,
        isLastData = isLastData
    ) {
        val calendar = Calendar.getInstance().apply { timeInMillis = item.execTime }
        month = (calendar.get(Calendar.MONTH) + 1).toString()
        day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        weekend = SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.time)
        date = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(calendar.time)
    }

    override fun toString() =
        "LogStatus(type=$type, eventId=$eventId, day=$month/$day, date=$date, loadMoreStatus=$loadMoreStatus)"
}
