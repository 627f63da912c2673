/*
 * Atomic counter of device-list instances: each creation call increments it, each destruction call
 * decrements it, and every change or read is logged and returns the resulting value. An unmatched
 * destroy call drives the count below zero.
 */
package com.calverex.smart.device.list.api

import com.calverex.smart.device.list.api.ext.logDevList
import java.util.concurrent.atomic.AtomicInteger

object DeviceListInstanceCount {

    private val atomic: AtomicInteger by lazy { AtomicInteger(0) }

    fun onDeviceListCreated(): Int {
        val count = atomic.incrementAndGet()
        logDevList("onDeviceListCreated: $count")
        return count
    }

    fun onDeviceListDestroyed(): Int {
        val count = atomic.decrementAndGet()
        logDevList("onDeviceListDestroyed: $count")
        return count
    }

    val totalCurrent: Int get() {
        val count = atomic.get()
        logDevList("getTotalCurrent: $count")
        return count
    }
}
