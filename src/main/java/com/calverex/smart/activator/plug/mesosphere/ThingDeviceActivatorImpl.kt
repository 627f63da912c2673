/*
 * Singleton hub for device activation. startAction logs a click timestamp, reports a page-count
 * event and routes to the config_device page. Registered IThingDeviceActiveListener callbacks
 * receive broadcasts for added devices, panel opening and room-data refresh. Listeners stay in one
 * shared list until removeListener is called, and each broadcast walks that list in registration
 * order.
 */
package com.calverex.smart.activator.plug.mesosphere

import android.app.Activity
import android.os.Bundle

import com.calverex.smart.activator.plug.mesosphere.api.IThingDeviceActiveListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.homepage.exposure.api.AbsPageCountService

object ThingDeviceActivatorImpl {

    /**
     * Looked up once when the object is first initialised. When no service is registered the value
     * is null, and the page-count call in startAction is skipped.
     */
    private val absCountService : AbsPageCountService? = MicroServiceManager.getInstance()
       .findServiceByInterface(AbsPageCountService::class.java.name)

    private var listenerList: MutableList<IThingDeviceActiveListener> = mutableListOf()

    fun startAction(activity: Activity, options: Bundle? = null) {
        L.d("activator_page_count","active_page_start_click = " + System.currentTimeMillis())
        absCountService?.processStart("active_page_start_click")
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                activity,
                "config_device",
                options
            )
        )
    }

    fun addListener(callBack: IThingDeviceActiveListener) {
        // An empty list is replaced with a fresh one. Duplicates are not filtered, so a callback
        // added twice receives every broadcast twice.
        if (listenerList.isEmpty()) {
            listenerList = mutableListOf()
        }
        listenerList.add(callBack)
    }

    fun removeListener(callBack: IThingDeviceActiveListener) {
        // List.remove drops only the first matching entry. A callback added twice therefore stays
        // registered once, and removing an absent callback does nothing.
        if (listenerList.isEmpty()) {
            return
        }
        listenerList.remove(callBack)
    }

    /**
     * deviceIds is forwarded exactly as given, including a null list or null entries.
     */
    fun activeDeviceSuccess(deviceIds: List<String?>?) {
        if (listenerList.isNotEmpty()) {
            L.i("thingActivator_", "activeDeviceSuccess listener size = ${listenerList.size}")
            for (listener in listenerList) {
                listener.onDevicesAdd(deviceIds)
            }
        }
    }

    fun openDevicePanel(deviceId: String?) {
        if (listenerList.isNotEmpty()) {
            for (listener in listenerList) {
                listener.onOpenDevicePanel(deviceId)
            }
        }
    }

    fun refreshRoomData(){
        if (listenerList.isNotEmpty()) {
            for (listener in listenerList) {
                listener.onRoomDataUpdate()
            }
        }
    }
}
