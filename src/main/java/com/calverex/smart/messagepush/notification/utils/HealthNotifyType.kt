package com.calverex.smart.messagepush.notification.utils

/** The health reminders a watch or band reports in its reminder_notification data point. */
enum class HealthNotifyType(val type: Int) {
    /** Sitting too long: the wearer should get up and move. */
    SEDENTARY_REMINDER(1)
}
