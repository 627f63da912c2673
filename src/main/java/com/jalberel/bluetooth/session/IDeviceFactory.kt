/*
 * Builds a Device from a scan result and supplies the config that scanning matches against.
 */
package com.jalberel.bluetooth.session

import android.bluetooth.le.ScanResult

interface IDeviceFactory {
    fun createDevice(result: ScanResult): Device
    val config: DeviceConfig
}
