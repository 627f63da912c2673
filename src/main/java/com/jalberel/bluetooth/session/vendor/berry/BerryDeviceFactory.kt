/*
 * Turns BLE scan results into Device records and exposes one fixed DeviceConfig for the JM1300
 * model, held in the companion object. createDevice copies the scanned device, its address and its
 * RSSI into a new Device and labels it with the model name. The config uses one service UUID, one
 * read and one write characteristic, no descriptors, and a BerryFilter that accepts only names
 * starting with "JM".
 */
package com.jalberel.bluetooth.session.vendor.berry

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.jalberel.bluetooth.session.Device
import com.jalberel.bluetooth.session.DeviceConfig
import com.jalberel.bluetooth.session.DeviceModel
import com.jalberel.bluetooth.session.IDeviceFactory
import java.util.UUID

class BerryDeviceFactory: IDeviceFactory {

    companion object {
        val config = DeviceConfig(
            model = DeviceModel.JM1300,
            serviceUuids = ArrayList<ParcelUuid>().also { list ->
                list.add(ParcelUuid(UUID.fromString("79eb6177-5369-4917-8d57-da100ae9cac1")))
            },
            majorServiceUUID = ArrayList<UUID>().also { list ->
                list.add(UUID.fromString("79eb6177-5369-4917-8d57-da100ae9cac1"))
            },
            readCharacteristicUUID = ArrayList<UUID>().also  { list ->
                list.add(UUID.fromString("79eb6177-5369-4915-8d57-da100ae9cac1"))
            },
            writeCharacteristicUuid = UUID.fromString("79eb6177-5369-4916-8d57-da100ae9cac1"),
            descriptorUuids = ArrayList<UUID>(),
            filter = BerryFilter()
        )
    }

    override fun createDevice(result: ScanResult): Device {
        val bluetoothDevice = result.device
        val device = Device()
        device.bluetoothDevice = bluetoothDevice
        // A null or empty advertised name is not copied, so device.name keeps the default set by
        // Device().
        if (bluetoothDevice.name != null && bluetoothDevice.name.length > 0) {
            device.name = bluetoothDevice.name
        }
        device.address = bluetoothDevice.address
        device.signalStrength = result.rssi
        device.description = DeviceModel.JM1300.toString()
        return device
    }

    /**
     * Returns the companion's instance, so every factory shares the same config object.
     */
    override val config: DeviceConfig
        get() = BerryDeviceFactory.config
}
