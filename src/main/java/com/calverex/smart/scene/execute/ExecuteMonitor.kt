package com.calverex.smart.scene.execute

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IThingDevice
import java.util.concurrent.ConcurrentHashMap

/**
 * Watches the devices of a tap-to-run scene's actions after a run: an action's device reporting a
 * data point it sets tells that the action took effect. Each watched action holds one device
 * handle until it is released.
 */
private val monitors = ConcurrentHashMap<SceneAction, IThingDevice>()

/**
 * Starts watching this action's device (a device action only); onReport is called once, when the
 * device reports one of the data points the action sets. A second watch replaces the first.
 */
fun SceneAction.monitor(onReport: () -> Unit) {
    val devId = entityId ?: return
    val dpIds = executorProperty?.keys ?: emptySet()
    releaseMonitor()
    val device = ThingHomeSdk.newDeviceInstance(devId) ?: return
    monitors[this] = device
    device.registerDevListener(object : IDevListener {
        override fun onDpUpdate(devId: String?, dpStr: String?) {
            val report = dpStr ?: return
            if (dpIds.isEmpty() || dpIds.any { report.contains("\"$it\"") }) {
                releaseMonitor()
                onReport()
            }
        }

        override fun onRemoved(devId: String?) {}

        override fun onStatusChanged(devId: String?, online: Boolean) {}

        override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}

        override fun onDevInfoUpdate(devId: String?) {}
    })
}

/** Stops watching this action's device and lets its handle go. */
fun SceneAction.releaseMonitor() {
    monitors.remove(this)?.let {
        it.unRegisterDevListener()
        it.onDestroy()
    }
}
