package com.jalberel.bluetooth.session.vendor.seedmorn

import com.jalberel.bluetooth.session.Device
import com.jalberel.bluetooth.session.IDeviceFilter

class SeedmornFilter: IDeviceFilter {
    @JvmField
    val prefix = "JM"
    /**
     * Case-sensitive "JM" prefix match; a device without a name is rejected.
     */
    override fun accept(device: Device): Boolean = device.name?.startsWith(prefix, false) == true
}
