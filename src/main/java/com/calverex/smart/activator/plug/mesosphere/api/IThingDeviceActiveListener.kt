package com.calverex.smart.activator.plug.mesosphere.api

/**
 * Hears the pairing module's outcomes that the host pages act on (ThingDeviceActivatorImpl calls
 * it): devices were added, a device's panel should open, the rooms changed.
 */
interface IThingDeviceActiveListener {
    fun onDevicesAdd(deviceIds: List<String?>?)

    fun onOpenDevicePanel(deviceId: String?)

    fun onRoomDataUpdate()
}
