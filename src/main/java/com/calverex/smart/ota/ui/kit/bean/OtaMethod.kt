package com.calverex.smart.ota.ui.kit.bean

/** How a device's firmware reaches it. */
sealed class OtaMethod

/** Over Wi-Fi, from the cloud. */
object WifiMethod : OtaMethod()

/** Over Bluetooth from the phone, device by device. */
object SingleBleMethod : OtaMethod()

/** Through the Bluetooth mesh. */
object MeshMethod : OtaMethod()

/** To a beacon device. */
object BeaconMethod : OtaMethod()

/** Over the phone's direct (AP) connection to the device. */
object DirectConnectionMethod : OtaMethod()

/** Over Galaxy Link (the device's own low-power link). */
object GalaxyLinkMethod : OtaMethod()
