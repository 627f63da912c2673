/*
 * Drives a GATT connection from connect through to notifications. On connect it starts service
 * discovery. It then finds the configured service and its write and read characteristics, and
 * turns on notifications. The notification-enable value is written to the read characteristic's
 * descriptors one at a time, and state 4 is reported once every queued write has succeeded. For
 * XMW23, the first discovery uses the second service and read UUIDs and reads that characteristic;
 * the read result restarts discovery, which then uses the first UUIDs. Later notifications go to
 * replyCallback, and writeCharacteristic is left for command senders.
 */
package com.jalberel.bluetooth.session

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import java.util.UUID

@SuppressLint("MissingPermission")
/**
 * Internal implementation for the Gatt Callback
 */
class BluetoothGattCallbackImpl(
    val deviceConfig: DeviceConfig,
    val connectCallback: IConnectDeviceCallback?
) : BluetoothGattCallback() {
    /**
     * Set on each successful discovery and null before it, so a command sent before discovery has
     * no characteristic to write.
     */
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Replaced by each sendCommand call; only the latest callback receives notification payloads.
     */
    var replyCallback: ICommandReplyCallback? = null
    //Flag to identify if the connection process is the first time.
    private var firstDiscovery = true

    //Internal map to keep the format value>>> The uuid as key and true as flag
    private var pendingDescriptors = LinkedHashMap<UUID, Boolean>()

    //Descriptors waiting to be written, one GATT write at a time; the head is in flight.
    private val descriptorQueue = ArrayDeque<BluetoothGattDescriptor>()

    /**
     * Change the device status
     * @param status [Int]: New device status
     */
    fun notifyState(status: Int) {
        // Passes states on as plain integers: BluetoothProfile constants from
        // onConnectionStateChange, and 4 once descriptor setup is complete.
        connectCallback?.onStateChanged(status)
    }

    /**
     * Enable the characteristic notifications based on specific descriptor
     * @param gatt [BluetoothGatt]: GATT connection
     * @param characteristic [BluetoothGattCharacteristic]: Bluetooth gatt characteristic
     */
    private fun enableNotifications(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        val uuids = deviceConfig.descriptorUuids
        // Both collections are reset so that a rediscovery starts a fresh batch; this also drops
        // any write still at the queue head.
        pendingDescriptors.clear()
        descriptorQueue.clear()
        // An empty descriptor list in the config means every descriptor of the characteristic is
        // enabled.
        if(uuids.isEmpty()){
            for (descriptor in characteristic.descriptors) {
                enableNotification(gatt, descriptor)
            }
            return
        }
        for (uuid in uuids) {
            val descriptor = characteristic.getDescriptor(uuid)
            enableNotification(gatt, descriptor)
        }
    }

    /**
     * Enable a specific characteristic descriptor
     * @param gatt [BluetoothGatt]: GATT connection
     * @param descriptor [BluetoothGattDescriptor]: Bluetooth gatt descriptor
     */
    private fun enableNotification(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor) {
        // Stays false until onDescriptorWrite reports success for this UUID; entries are keyed by
        // UUID, so descriptors sharing a UUID share one entry.
        pendingDescriptors[descriptor.uuid] = false
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        descriptorQueue.addLast(descriptor)
        // Only the first queued descriptor is written now, because Android's GATT client runs one
        // operation at a time; onDescriptorWrite sends the rest in order.
        if (descriptorQueue.size == 1) {
            gatt.writeDescriptor(descriptor)
        }
    }

    // region No use in the process
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        //No use in the whole process.
    }
    //endregion

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        // The queue advances only when the completed write matches its head, whether or not that
        // write succeeded, so a failure does not stall it. Example: with queue [A, B, C],
        // completing A removes it and starts the write to B.
        if (descriptorQueue.firstOrNull()?.uuid == descriptor?.uuid) {
            descriptorQueue.removeFirstOrNull()
            descriptorQueue.firstOrNull()?.let { gatt?.writeDescriptor(it) }
        }
        // A failed write leaves its entry false, so state 4 is not reported for this batch.
        if(status==BluetoothGatt.GATT_SUCCESS){
            if(pendingDescriptors.containsKey(descriptor!!.uuid)){
                pendingDescriptors[descriptor.uuid]= true
            }
            // Example: with A=true and B=false nothing is sent; when B succeeds both are true and
            // state 4 goes out, and it is sent again on any later successful write while all
            // entries stay true.
            if(!pendingDescriptors.values.contains(false)){
                // every descriptor write has completed
                notifyState(4)
            }
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        if(status == BluetoothGatt.GATT_SUCCESS){
            // Only a read of the second read UUID, the one used on the first XMW23 discovery, is
            // handled. Each byte except the last is mapped as an unsigned value to a character, so
            // 0x41 0x42 0x00 gives "AB". Then onDataRead is signalled and discovery runs again,
            // taking the index-0 branch.
            if(characteristic.uuid.toString() == deviceConfig.readCharacteristicUUID[1].toString()){
                val data = characteristic.value
                var model = ""
                for(i in 0 until data.size - 1){
                    model+=(data[i].toInt() and 0xFF).toChar()
                }
                connectCallback?.onDataRead()
                gatt.discoverServices()
            }
        }
    }
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val majorServiceUUID: UUID
            var readCharUuid: UUID
            // Index 0 is used after the first discovery and for every model other than XMW23. Only
            // the first XMW23 discovery uses index 1, so XMW23 configs need at least two entries
            // in both lists.
            if(!firstDiscovery){
                majorServiceUUID = deviceConfig.majorServiceUUID[0]
                readCharUuid = deviceConfig.readCharacteristicUUID[0]
            }else{
                if(deviceConfig.model == DeviceModel.XMW23){
                    majorServiceUUID = deviceConfig.majorServiceUUID[1]
                    readCharUuid = deviceConfig.readCharacteristicUUID[1]
                }else{
                    majorServiceUUID = deviceConfig.majorServiceUUID[0]
                    readCharUuid = deviceConfig.readCharacteristicUUID[0]
                }
            }
            val writeCharUuid = deviceConfig.writeCharacteristicUuid
            val gattService: BluetoothGattService = gatt.getService(majorServiceUUID)
            writeCharacteristic = gattService.getCharacteristic(writeCharUuid)
            val read = gattService.getCharacteristic(readCharUuid)
            // firstDiscovery is cleared only here, so it stays true for other models, which use
            // index 0 either way.
            if(deviceConfig.model == DeviceModel.XMW23 && firstDiscovery){
                gatt.readCharacteristic(read)
                firstDiscovery=false
            }
            // This also runs on the first XMW23 pass; the rediscovery that follows the read
            // rebuilds the descriptor batch for the index-0 characteristic.
            if (gatt.setCharacteristicNotification(read, true)) {
                enableNotifications(gatt, read)
            }
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Any non-success status closes the GATT, but only a disconnected state is reported to the
        // callback.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifyState(BluetoothProfile.STATE_DISCONNECTED)
            }
            gatt.close()
            return
        }
        when (newState) {
            BluetoothProfile.STATE_DISCONNECTED -> {
                notifyState(BluetoothProfile.STATE_DISCONNECTED)
                gatt.close()
            }
            BluetoothProfile.STATE_CONNECTED -> {
                notifyState(BluetoothProfile.STATE_CONNECTED)
                //Start to discover services
                gatt.discoverServices()
            }
            BluetoothProfile.STATE_DISCONNECTING -> notifyState(BluetoothProfile.STATE_DISCONNECTING)
            // A connecting state also starts discovery, just as a connected state does.
            BluetoothProfile.STATE_CONNECTING -> {
                notifyState(BluetoothProfile.STATE_CONNECTING)
                gatt.discoverServices()
            }
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // Each notification also requests an RSSI read; only a failed read is reported, through
        // onRssiError.
        gatt.readRemoteRssi()
        val data = characteristic.value
        // The raw bytes go to the callback set by the latest sendCommand; with none set they are
        // dropped.
        replyCallback?.onReply(data)
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // Invoked when an RSSI read fails; the rssi value itself is not forwarded.
            connectCallback?.onRssiError()
        }
    }

}
