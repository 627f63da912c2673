package com.calverex.smart.message.base.activity.remind.usecase

import com.calverex.smart.personal.message.core.bean.AlarmTimesCount

/** Where the user's phone or SMS alarm service stands. */
enum class ServerStatus {
    BOUGHT,
    NOT_PURCHASED,
    EXPIRED,
    USED_UP,
    NONE;

    companion object {
        /** From the service's count: never bought, past its end, no reminders left, or in use; NONE when unknown. */
        @JvmStatic
        fun of(count: AlarmTimesCount?): ServerStatus = when {
            count == null -> NONE
            !count.isPurchased -> NOT_PURCHASED
            count.isExpired -> EXPIRED
            count.remainTimes <= 0 -> USED_UP
            else -> BOUGHT
        }
    }
}
