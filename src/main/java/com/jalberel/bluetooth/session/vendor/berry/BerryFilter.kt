package com.jalberel.bluetooth.session.vendor.berry

import com.jalberel.bluetooth.session.Device
import com.jalberel.bluetooth.session.IDeviceFilter

class BerryFilter : IDeviceFilter {

    private val namePrefix = "JM"

    override fun accept(device: Device): Boolean {
        // Rejects a null name and matches only names beginning with "JM".
        return device.name?.startsWith(namePrefix) == true
    }
}
