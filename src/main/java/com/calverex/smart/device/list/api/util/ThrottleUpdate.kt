package com.calverex.smart.device.list.api.util

/** What a Throttle runs: the update of the device list, at most once per throttle period. */
interface ThrottleUpdate {
    fun update()
}
