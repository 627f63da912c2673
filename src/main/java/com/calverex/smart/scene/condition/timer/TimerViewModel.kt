/*
 * Holds the timer condition being edited as a TimerExpression (date, time zone id, loops, time) in
 * a StateFlow, and turns it into a saved scene condition. loadTimerCondition fills the flow from
 * the scene being edited, from a passed SceneCondition, or from getDefaultTimer. updateTime then
 * changes time or loops in place, and saveTimerCondition builds a "timer" SceneCondition from the
 * current value and hands it back. The load call must come first: save returns silently while the
 * flow is still null, and updateTime falls back to the default with an error log.
 */
package com.calverex.smart.scene.condition.timer

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.tencent.liteav.beauty.g_2
import com.calverex.scene.core.protocol.b.usualimpl.TimingConditionBuilder
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.TimerExpression
import com.calverex.smart.scene.business.extensions.getDefaultTimer
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.pedestal.utils.SceneBuildUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the two edit-scene use cases. The application context parameter is not kept as a
 * field, and defaults come from MicroContext.getApplication() instead.
 */
@HiltViewModel
class TimerViewModel @Inject constructor(
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val updateEditConditionUseCase: UpdateEditConditionUseCase,
    @ApplicationContext context: Context
) : ViewModel() {

    /**
     * Null until a load or update runs. The UI observes this value and the other methods read it
     * synchronously through value.
     */
    private val _timerExpression = MutableStateFlow<TimerExpression?>(null)
    val timerExpression: StateFlow<TimerExpression?> = _timerExpression

    /**
     * Picks the source in a fixed order. A missing or negative index gives the default timer,
     * bizType 128 reads from the loaded edit scene, and any other case parses the given condition.
     */
    fun loadTimerCondition(index: Int?, bizType: Int? = null, condition: SceneCondition? = null) {
        // Index -1 or null means a new condition, so the default timer is emitted and no lookup is
        // done.
        if (index == null || index <= -1) {
            viewModelScope.launch {
                _timerExpression.emit(getDefaultTimer(MicroContext.getApplication()))
            }
            return
        }

        // With bizType 128, the expression comes from the scene held by loadEditSceneUseCase, not
        // from the condition argument.
        if (bizType != null && bizType == 128) {
            viewModelScope.launch {
                // collect emits again every time the use case's flow emits, so a later scene
                // update replaces any edits made through updateTime.
                loadEditSceneUseCase.invoke(Unit).collect { result: Result<NormalScene> ->
                    val firstExpr =
                        result.data?.conditions?.get(index!!)?.expr?.firstOrNull() as Map<*, *>?
                    val timerExpression = if (firstExpr != null) {
                        // Missing or non-string keys become empty strings, and only the time zone
                        // falls back to the device default id.
                        val date = (firstExpr["date"] as? String) ?: ""
                        val loops = (firstExpr["loops"] as? String) ?: ""
                        val time = (firstExpr["time"] as? String) ?: ""
                        val timeZoneId =
                            (firstExpr["timeZoneId"] as? String) ?: TimeZone.getDefault().id
                        TimerExpression(date, timeZoneId, loops, time)
                    } else {
                        // Runs when the scene, the condition at index, or its first expr entry is
                        // absent.
                        val defaultTimerExpression =
                            getDefaultTimer(MicroContext.getApplication())
                        L.e(
                            "TimerViewModel",
                            "Timer condition lost, some error occur, use getDefaultTimer() fallback. pls check index or condition list."
                        )
                        defaultTimerExpression
                    }
                    _timerExpression.emit(timerExpression)
                }
            }
            return
        }

        viewModelScope.launch {
            // Only the first expr entry is read, and it must be a Map or the cast fails.
            val firstExpr = condition?.expr?.firstOrNull() as Map<*, *>?
            val timerExpression = if (firstExpr != null) {
                val date = (firstExpr["date"] as? String) ?: ""
                val loops = (firstExpr["loops"] as? String) ?: ""
                val time = (firstExpr["time"] as? String) ?: ""
                val timeZoneId = (firstExpr["timeZoneId"] as? String) ?: TimeZone.getDefault().id
                TimerExpression(date, timeZoneId, loops, time)
            } else {
                val defaultTimerExpression = getDefaultTimer(MicroContext.getApplication())
                L.e(
                    "TimerViewModel",
                    "Timer condition lost, some error occur, use getDefaultTimer() fallback. pls check index or condition list."
                )
                defaultTimerExpression
            }
            _timerExpression.emit(timerExpression)
        }
    }

    /**
     * Builds the final condition and either returns it to the caller as a result intent or writes
     * it into the edit scene, depending on bizType. It then finishes the activity and notifies the
     * router services.
     */
    fun saveTimerCondition(
        activity: Activity,
        conditionName: String,
        index: Int?,
        bizType: Int? = null,
    ) {
        // With no expression loaded, nothing is saved and the activity stays open.
        val timerExpression = _timerExpression.value ?: return
        viewModelScope.launch {

            val currentTime = timerExpression.time

            // The stored date is replaced only when the chosen time is not later than now. For
            // example, at 14:05 a time of "09:00" gives tomorrow's yyyyMMdd date. At 08:00 the
            // same time keeps timerExpression.date.
            val date = if (currentTime != null) {
                val calendar = Calendar.getInstance()
                val currentHour = String.format(Locale.US, "%02d", calendar.get(Calendar.HOUR_OF_DAY))
                val currentMin = String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE))
                val isTomorrow = moreThanOrEqual("$currentHour:$currentMin", currentTime)
                if (isTomorrow) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
                    val newDate = sdf.format(calendar.time)
                    g_2.v(
                        "save newDate: ",
                        newDate,
                        "TimerViewModel"
                    )
                    newDate
                } else {
                    timerExpression.date.orEmpty()
                }
            } else {
                timerExpression.date.orEmpty()
            }

            // Arguments go in as time zone id, loops, time, date, and null loops or time become
            // empty strings.
            val builder = TimingConditionBuilder(
                timerExpression.timeZoneId,
                timerExpression.loops.orEmpty(),
                currentTime.orEmpty(),
                date
            )

            val condition = SceneCondition(
                SceneBuildUtil.buildCondition(
                    "timer",
                    builder
                )
            ).apply {
                this.entityName = conditionName
                // The display text is the raw time string and can be null.
                this.exprDisplay = timerExpression.time
            }

            // One analytics event is sent for each LinkedHashMap entry that carries string "time"
            // and "loops" values. Other entries are skipped.
            condition.expr.forEach { item ->
                if (item is LinkedHashMap<*, *>) {
                    item as Map<String, Any>
                    val openTime = item["time"]
                    val hasRepeat = item["loops"]
                    val map = mutableMapOf<String, String>()
                    if (openTime is String && hasRepeat is String) {
                        map["openTime"] = openTime
                        map["hasRepeat"] = hasRepeat
                        AnalysisUtil.eventMap(
                            "thing_nv37r34g0cdnw4pn6qgojb8vbwpi9te1",
                            map
                        )
                    }
                }
            }

            // Any bizType other than 128 returns the condition to the calling activity as fastjson
            // text.
            if (bizType == null || bizType != 128) {
                val intent = Intent().apply {
                    putExtra(
                        "extra_timer_condition_data_result",
                        JSON.toJSONString(condition)
                    )
                    // The index extra is added only for an existing condition, so callers can tell
                    // an edit from a new one.
                    if (index != null && index >= 0) {
                        putExtra("extra_condition_index_result", index)
                    }
                }
                activity.setResult(Activity.RESULT_OK, intent)
            } else {
                // The condition is paired with the index, which may be null, for the edit use
                // case.
                updateEditConditionUseCase(
                    condition to index
                )
            }
            // finish only asks the activity to close. The callbacks below still run in this
            // coroutine.
            activity.finish()
            val map = mapOf("condition" to condition)
            // The same payload goes to both router services under both the create and the edit
            // key. A service that is null is skipped.
            MicroServiceUtil.rnRouterService?.callbackSuccess(
                "key_create_condition_router",
                JSON.toJSONString(map)
            )
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                "key_create_condition_router",
                JSON.toJSONString(map)
            )
            MicroServiceUtil.rnRouterService?.callbackSuccess(
                "key_edit_condition_router",
                JSON.toJSONString(map)
            )
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess(
                "key_edit_condition_router",
                JSON.toJSONString(map)
            )
        }
    }

    /**
     * Either argument may be given alone. When both are given, the time is applied first and loops
     * is then built on top of it.
     */
    fun updateTime(time: String? = null, loops: String? = null) {
        val timerExpression = _timerExpression.value ?: getDefaultTimer(MicroContext.getApplication()).also {
            L.e("TimerViewModel", "_timerExpression.value is null, use getDefaultTimer() fallback. pls call loadTimerCondition(index) first.")
        }
        if (time != null) {
            // Unlike save, setting a time always recomputes the date from today. It is tomorrow
            // when the time is at or before the current minute, for example 23:30 picked at 23:30,
            // and today otherwise.
            val calendar = Calendar.getInstance()
            val currentHour = String.format(Locale.US, "%02d", calendar.get(Calendar.HOUR_OF_DAY))
            val currentMin = String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE))
            val isTomorrow = moreThanOrEqual("$currentHour:$currentMin", time)
            if (isTomorrow) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val newDate = sdf.format(calendar.time)
            L.d("TimerViewModel", "newDate: $newDate")
            val newExpression = TimerExpression(
                date = newDate,
                timeZoneId = timerExpression.timeZoneId,
                loops = timerExpression.loops,
                time = time
            )
            // Setting value directly makes the change visible at once to getLoops and to a
            // following save.
            _timerExpression.value = newExpression
        }
        // Built from the current expression, including any time and date just set above.
        if (loops != null) {
            // Reads the flow again so the date and time written just above are kept.
            val base = _timerExpression.value ?: timerExpression
            val newExpression = TimerExpression(
                date = base.date,
                timeZoneId = base.timeZoneId,
                loops = loops,
                time = base.time
            )
            _timerExpression.value = newExpression
        }
    }

    /**
     * Null when nothing has been loaded, or when the expression has no loops.
     */
    fun getLoops(): String? {
        return _timerExpression.value?.loops
    }

    // Compares two "HH:mm" times; true when they are equal or the left one is later.
    private fun moreThanOrEqual(timeLeft: String, timeRight: String): Boolean {
        // Equal strings count as "later" so the current minute rolls to tomorrow.
        if (timeLeft == timeRight) {
            return true
        }
        // Converts "HH:mm" to minutes since midnight, so "09:30" becomes 570. Fewer than two parts
        // count as 0, and non-numeric parts throw NumberFormatException.
        val tL = timeLeft.split(":").let {
            if (it.size >= 2) {
                val hour = it[0].toInt()
                val min = it[1].toInt()
                val minuteHour = min + 60 * hour
                minuteHour
            } else {
                0
            }
        }
        val tR = timeRight.split(":").let {
            if (it.size >= 2) {
                val hour = it[0].toInt()
                val min = it[1].toInt()
                val minuteHour = min + 60 * hour
                minuteHour
            } else {
                0
            }
        }
        // Strict comparison, because equality was already handled above. For example, 570 for
        // "09:30" against 495 for "08:15" gives true.
        return tL > tR
    }
}
