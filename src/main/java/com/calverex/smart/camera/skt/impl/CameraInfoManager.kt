/*
 * A process-wide registry that creates one CameraInfo per device id on first request and returns
 * its async or sync office. It also keeps one observer list, shared by every device, which
 * notifyObserver walks.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.ThingCameraTaskObserver
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object CameraInfoManager {

    private val map: ConcurrentHashMap<String, CameraInfo> = ConcurrentHashMap()

    private val observers: CopyOnWriteArrayList<ThingCameraTaskObserver> by lazy { CopyOnWriteArrayList<ThingCameraTaskObserver>() }

    private fun getCameraInfo(devId: String): CameraInfo {
        // Under a race, getOrPut on a ConcurrentHashMap may run the lambda twice, but only one
        // CameraInfo is stored and returned for the key.
        return map.getOrPut(devId) { CameraInfo(devId) }
    }

    fun getOffice(devId: String, isAsync: Boolean): IPostOffice {
        return getCameraInfo(devId).run { if (isAsync) asyncOffice else syncOffice }
    }

    fun notifyObserver(callback: (ThingCameraTaskObserver) -> Unit) {
        for (item in observers) {
            callback(item)
        }
    }

    fun addTaskObserver(observer: ThingCameraTaskObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeTaskObserver(observer: ThingCameraTaskObserver) {
        observers.remove(observer)
    }
}
