package com.calverex.smart.activator.plug.mesosphere

import com.calverex.smart.activator.plug.mesosphere.api.IThingWifiOperate
import com.calverex.smart.activator.plug.mesosphere.impl.InputWifiOpenTransit

/** The pairing module's operations offered to other modules. */
object ThingDeviceActivatorManager {
    /** The Wi-Fi input of the pairing module. */
    fun getWifiOperateManager(): IThingWifiOperate = InputWifiOpenTransit
}
