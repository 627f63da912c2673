package com.jalberel.bluetooth.session.vendor.acare

import com.jalberel.bluetooth.session.Device
import com.jalberel.bluetooth.session.IDeviceFilter

class AcareFilter : IDeviceFilter {
    private val prefix = "AC"

    override fun accept(device: Device): Boolean {
        // Rejects a null name; the match on "AC" is case-sensitive.
        return device.name?.startsWith(prefix) == true
    }
}
