/*
 * Supplies the scan and connection configuration for one device model and turns a BLE scan result
 * into a Device record. A single companion config holds two advertised service UUIDs, two service
 * and two characteristic UUID lists, one further UUID, a descriptor UUID list and a name filter.
 * The instance property returns that same shared object.
 */
package com.jalberel.bluetooth.session.vendor.seedmorn

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.jalberel.bluetooth.session.Device
import com.jalberel.bluetooth.session.DeviceConfig
import com.jalberel.bluetooth.session.DeviceModel
import com.jalberel.bluetooth.session.IDeviceFactory
import java.util.UUID

class SeedmornDeviceFactory : IDeviceFactory {
    companion object {
        @JvmField
        val config: DeviceConfig = DeviceConfig(
            DeviceModel.XMW23,
            arrayListOf(
                ParcelUuid(UUID.fromString("88160cbf-7d30-46ba-81db-832bb68f040b")),
                ParcelUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
            ),
            arrayListOf(
                    UUID.fromString("00000000-1212-efde-1523-785feabcd123"),
                    UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
            ),
            arrayListOf(
                    UUID.fromString("00000000-1212-efde-1524-785feabcd123"),
                    UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
            ),
            UUID.fromString("00000000-1212-efde-1525-785feabcd123"),
            arrayListOf(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")),
            SeedmornFilter()
        )
    }

    override val config: DeviceConfig
        get() = SeedmornDeviceFactory.config

    override fun createDevice(result: ScanResult): Device {
        val sdDevice = result.device
        val device = Device()
        device.bluetoothDevice = sdDevice
        // A null or empty advertised name leaves the Device's default name in place instead of
        // overwriting it.
        if (sdDevice.name != null && sdDevice.name!!.isNotEmpty()) {
            device.name = sdDevice.name
        }
        device.address = sdDevice.address
        device.signalStrength = result.rssi
        // The description is always the fixed model name, whatever the scan result reports.
        device.description = DeviceModel.XMW23.toString()
        return device
    }
}
