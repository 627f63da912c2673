package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData

/** Hears the devices a Bluetooth scan session finds, and those heard again (reported as lost from the new list). */
abstract class DeviceFoundCallback {
    abstract fun onThingDeviceFound(deviceBean: ThingDiscoverDeviceData)

    abstract fun onThingDeviceLost(deviceBean: ThingDiscoverDeviceData)
}
