/*
 * Provides the lookup tables and helpers that the scene screens use to show conditions,
 * comparisons, timer modes and push actions. It maps condition type codes to a ConditionItem
 * holding icon, name and tip resources. It maps comparison symbols and TimerType mode values to
 * string resources. It also tests condition lists by entityType, picks the icon and name for a
 * PushItemData by its pushType, and builds a one-time TimerExpression from the current clock.
 */
package com.calverex.smart.scene.business.extensions

import android.content.Context
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.constant.TimerType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * These symbol strings are the keys of valueStatusMap, so a comparison is shown only if it uses
 * exactly one of these three strings.
 */
const val SYMBOL_EQUAL = "=="
const val SYMBOL_MORE_THAN = ">"
const val SYMBOL_LESS_THAN = "<"

/**
 * Holds only condition types 1 and 3, the same keys as in defaultConditionMap, but with different
 * name resources and the same icons and tips.
 */
val defaultStatusConditionsMap = mapOf(
    1 to ConditionItem(
        iconResId = R.drawable.scene_ic_device,
        conditionNameResId = R.string.scene_status_device_in,
        tipResId = R.string.thing_scene_create_tip_device_status_change,
        conditionType = 1
    ),
    3 to ConditionItem(
        iconResId = R.drawable.scene_ic_weather_change,
        conditionNameResId = R.string.scene_status_weather_in,
        tipResId = R.string.thing_scene_create_tip_weather_change,
        conditionType = 3
    )
)

/**
 * 条件类型与其默认图标、名称和提示的映射。
 */
val defaultConditionMap = mapOf(
    99 to ConditionItem(
        iconResId = R.drawable.scene_ic_manual,
        conditionNameResId = R.string.scene_click_execute,
        tipResId = R.string.thing_scene_create_tip_click_excute,
        conditionType = 99
    ),
    3 to ConditionItem(
        iconResId = R.drawable.scene_ic_weather_change,
        conditionNameResId = R.string.scene_weather_change,
        tipResId = R.string.thing_scene_create_tip_weather_change,
        conditionType = 3
    ),
    10 to ConditionItem(
        iconResId = R.drawable.scene_ic_geofence,
        conditionNameResId = R.string.scene_position_change,
        tipResId = R.string.thing_scene_create_tip_position_change,
        conditionType = 10
    ),
    6 to ConditionItem(
        iconResId = R.drawable.scene_ic_timer,
        conditionNameResId = R.string.timer,
        tipResId = R.string.thing_scene_create_tip_timer,
        conditionType = 6
    ),
    1 to ConditionItem(
        iconResId = R.drawable.scene_ic_device,
        conditionNameResId = R.string.scene_device_status_change,
        tipResId = R.string.thing_scene_create_tip_device_status_change,
        conditionType = 1
    ),
    9 to ConditionItem(
        iconResId = R.drawable.scene_ic_face_detect,
        conditionNameResId = R.string.scene_recognize_face,
        tipResId = R.string.thing_scene_create_tip_recognize_face,
        conditionType = 9
    ),
    11 to ConditionItem(
        iconResId = R.drawable.scene_ic_go_home,
        conditionNameResId = R.string.thing_scene_member_back_home,
        tipResId = R.string.thing_scene_create_tip_member_go_home,
        conditionType = 11
    ),
    32780 to ConditionItem(
        iconResId = R.drawable.scene_ic_change_security_mode,
        conditionNameResId = R.string.scene_change_security_mode,
        tipResId = R.string.thing_scene_create_tip_security_mode,
        conditionType = 32780,
        describe = "condition"
    ),
    33036 to ConditionItem(
        iconResId = R.drawable.scene_ic_security_alarm,
        conditionNameResId = R.string.scene_security_alarm,
        tipResId = R.string.thing_scene_create_tip_security_alarm,
        conditionType = 33036,
        describe = "alarm"
    )
)
/**
 * 这是一个Kotlin语言编写的不可变的Map集合，用来存储比较值和相应的硬编码字符串资源ID的映射关系。
 * Key是一个字符串类型，表示比较值，Value是一个整型，表示硬编码字符串资源ID。
 *
 * SYMBOL_EQUAL: 等于比较值，对应硬编码字符串资源ID为thing_smart_scene_edit_equal。
 * SYMBOL_LESS_THAN: 小于比较值，对应硬编码字符串资源ID为thing_smart_scene_edit_lessthan。
 * SYMBOL_MORE_THAN: 大于比较值，对应硬编码字符串资源ID为thing_smart_scene_edit_morethan。
 */
val valueStatusMap = mapOf(
    SYMBOL_EQUAL to R.string.thing_smart_scene_edit_equal,
    SYMBOL_LESS_THAN to R.string.thing_smart_scene_edit_lessthan,
    SYMBOL_MORE_THAN to R.string.thing_smart_scene_edit_morethan

)

/**
 * Keys are TimerType mode values, including MODE_REPEAT_ONCE, which getDefaultTimer uses, so a
 * default timer always has a label here.
 */
val timerTypeMap = mapOf(
    TimerType.MODE_REPEAT_WEEKDAY.type to R.string.weekday,
    TimerType.MODE_REPEAT_WEEKEND.type to R.string.weekend,
    TimerType.MODE_REPEAT_EVERYDAY.type to R.string.everyday,
    TimerType.MODE_REPEAT_ONCE.type to R.string.clock_timer_once
)

/**
 * Null and empty lists both count as manual.
 */
fun isManual(conditions: List<SceneCondition>?): Boolean {
    // Only a single condition of type 99 counts, which is the key of the scene_ic_manual entry in
    // defaultConditionMap; a list holding a type 99 condition and any other condition returns
    // false.
    return conditions.isNullOrEmpty() || (conditions.size == 1 && conditions[0].entityType == 99)
}

/**
 * 检查传入的场景条件列表是否包含地理围栏条件。
 *
 * @param conditions 场景条件列表，若为空则返回false
 * @return 如果场景条件列表包含地理围栏条件则返回true，否则返回false
 */
fun isContainGeofence(conditions: List<SceneCondition>?): Boolean {
    // 如果条件列表为空，则直接返回false
    if (conditions.isNullOrEmpty()) return false
    // 遍历条件列表，查看是否存在地理围栏条件
    for (condition in conditions) {
        // Type 10 is the key of the scene_ic_geofence entry in defaultConditionMap; the loop
        // returns at the first match.
        if (condition.entityType == 10) return true
    }
    return false
}

/**
 * 获取指定推送类型的图标。
 *
 * @receiver 推送类型数据类
 * @return 推送类型的图标资源ID
 */

fun PushItemData.getIcon(): Int {
    // This when is an expression with no else, so it must cover every PushType; a new push type
    // needs a branch here and in getName.
    return when (pushType) {
        PushType.PUSH_TYPE_MOBILE -> R.drawable.scene_ic_phone
        PushType.PUSH_TYPE_MESSAGE -> R.drawable.scene_ic_message
        PushType.PUSH_TYPE_SMS -> R.drawable.scene_ic_sms
    }
}


/**
 * Returns a string resource id for the push type, where getIcon returns a drawable id.
 */
fun PushItemData.getName(): Int {
    return when (pushType) {
        PushType.PUSH_TYPE_MESSAGE -> R.string.scene_push_message_phone
        PushType.PUSH_TYPE_MOBILE -> R.string.scene_phone_notice
        PushType.PUSH_TYPE_SMS -> R.string.scene_note_notice
    }
}

/**
 * Uses the device's default calendar and time zone at call time, with repeat mode
 * MODE_REPEAT_ONCE.
 */
fun getDefaultTimer(context: Context? = null): TimerExpression {
    val calendar = Calendar.getInstance()
    val mode = TimerType.MODE_REPEAT_ONCE.type
    // Builds a zero-padded 24-hour time, so 9:05 becomes "09:05"; Locale.US keeps the digits ASCII
    // whatever the device language.
    val time =
        "${String.format(Locale.US, "%02d", calendar.get(Calendar.HOUR_OF_DAY))}:${
            String.format(
                Locale.US,
                "%02d",
                calendar.get(Calendar.MINUTE)
            )
        }"
    // Stays null only if the formatting below throws and no context was passed.
    var date: String? = null
    // The zone id comes from the default time zone, so the date and time above are local to it.
    val tintZoneId = calendar.timeZone.id

    try {
        // Calendar.MONTH counts from zero, so the +1 turns month index 2 into "03" in the yyyyMMdd
        // string.
        date = String.format(
            Locale.US, "%04d%02d%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    } catch (e: Exception) {
        // The context is only a gate for this fallback and is not read; with the default null the
        // date stays null.
        if (context != null) {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            date = sdf.format(calendar.time)
        }
    }
    // Arguments go in the order date, zone id, mode, time.
    return TimerExpression(date,tintZoneId, mode, time)
}
