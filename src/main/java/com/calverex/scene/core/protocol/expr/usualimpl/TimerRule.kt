package com.calverex.scene.core.protocol.expr.usualimpl

/**
 * The expression of a timing condition: at a time of day on the given weekdays (loops, seven
 * 0/1 flags from Sunday) or on one date, in a time zone, e.g.
 * [{"timeZoneId":"Europe/Berlin","loops":"0111110","time":"07:30","date":"20240101"}].
 * A null time zone is left out, so the phone's zone applies.
 */
class TimerRule private constructor(val expr: List<Any>) {

    companion object {
        @JvmStatic
        fun newInstance(timeZoneId: String?, loops: String, time: String, date: String): TimerRule {
            val rule = linkedMapOf<String, Any>()
            if (timeZoneId != null) rule["timeZoneId"] = timeZoneId
            rule["loops"] = loops
            rule["time"] = time
            rule["date"] = date
            return TimerRule(mutableListOf<Any>(rule))
        }
    }
}
