/*
 * Holds a scanned device's Bluetooth handle, name, address, signal strength and description, and
 * carries them across Android Parcels. writeToParcel and createFromParcel must keep the same field
 * order: device, name, address, signal strength, then description.
 */
package com.jalberel.bluetooth.session

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

class Device() : Parcelable {
    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            // Reads fields in the exact order writeToParcel writes them; isValid is not parceled,
            // so a restored copy has isValid 0.
            return Device().apply {
                bluetoothDevice = parcel.readParcelable(BluetoothDevice::class.java.classLoader)
                name = parcel.readString()
                address = parcel.readString()
                signalStrength = parcel.readInt()
                description = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }

    var bluetoothDevice: BluetoothDevice? = null
    var name: String? = null
    var address: String? = null
    var description : String? = null
    /**
     * Int.MAX_VALUE remains until a factory sets the strength or a parcel supplies it.
     */
    var signalStrength: Int = Int.MAX_VALUE
    /**
     * 1 when the device's MAC has passed the server's check; the device list then shows the row's
     * valid tip. Not written to the parcel.
     */
    var isValid: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bluetoothDevice, flags)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeInt(signalStrength)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

}
