/*
 * Builds a Device from a BLE scan result and supplies the fixed connection config for the AC01
 * model. Every instance returns the one shared companion config, whose AcareFilter accepts only
 * devices whose name starts with AC.
 */
package com.jalberel.bluetooth.session.vendor.acare

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.jalberel.bluetooth.session.Device
import com.jalberel.bluetooth.session.DeviceConfig
import com.jalberel.bluetooth.session.DeviceModel
import com.jalberel.bluetooth.session.IDeviceFactory
import java.util.UUID

class AcareDeviceFactory : IDeviceFactory {
    override fun createDevice(scanResult: ScanResult): Device {
        val bleDevice = scanResult.device
        val device = Device()
        device.bluetoothDevice = bleDevice
        // A null or empty advertised name leaves the Device's name unchanged.
        if (!bleDevice.name.isNullOrEmpty()) {
            device.name = bleDevice.name
        }
        device.address = bleDevice.address
        device.signalStrength = scanResult.rssi
        // The description is always the model name, whatever the device advertised.
        device.description = DeviceModel.AC01.toString()
        return device
    }

    override val config: DeviceConfig
        get() = AcareDeviceFactory.config

    companion object {
        /**
         * Built once and shared by every factory instance through config.
         */
        val config: DeviceConfig = DeviceConfig(
                model = DeviceModel.AC01,
                arrayListOf(ParcelUuid(UUID.fromString("79EB6177-5369-4914-8D57-DA100AE9CAC1"))),
                arrayListOf(UUID.fromString("79EB6177-5369-4914-8D57-DA100AE9CAC1")),
                arrayListOf(UUID.fromString("79EB6177-5369-4915-8D57-DA100AE9CAC1")),
                UUID.fromString("79EB6177-5369-4916-8D57-DA100AE9CAC1"),
                arrayListOf<UUID>(),
                AcareFilter()
        )
    }
}
