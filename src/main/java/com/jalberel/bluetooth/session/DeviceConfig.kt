package com.jalberel.bluetooth.session

import android.os.ParcelUuid
import java.util.UUID

/**
 * majorServiceUUID and readCharacteristicUUID always need index 0. XMW23 also needs index 1.
 */
class DeviceConfig(
    val model: DeviceModel,
    val serviceUuids: ArrayList<ParcelUuid>,
    val majorServiceUUID: ArrayList<UUID>,
    val readCharacteristicUUID: ArrayList<UUID>,
    val writeCharacteristicUuid: UUID,
    val descriptorUuids: ArrayList<UUID>,
    var filter:IDeviceFilter
){
    var retryCount: Int = 3

    /**
     * Bytes one pulse sample takes in the device's data stream (2 for the Seedmorn stream).
     */
    var byteSizePerPoint: Int = 2
}
