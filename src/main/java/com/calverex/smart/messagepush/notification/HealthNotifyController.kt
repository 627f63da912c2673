package com.calverex.smart.messagepush.notification

/** Turns the health reminders wearables report into phone notifications, through one notifier. */
object HealthNotifyController {
    private val service: HealthNotifyService by lazy { HealthNotifyService() }

    /** dpCodeMap: the device's reported data points by code. */
    fun resolve(devId: String, dpCodeMap: MutableMap<String, Any>) {
        service.resolve(devId, dpCodeMap)
    }
}
