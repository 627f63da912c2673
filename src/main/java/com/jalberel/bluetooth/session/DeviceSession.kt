/*
 * Wraps one GATT connection and its callback for disconnecting and sending commands. gatt and
 * gattCallback are assigned from outside, and both must be set before sendCommand can write.
 */
package com.jalberel.bluetooth.session

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.jalberel.bluetooth.command.ICommand

class DeviceSession(val context: Context, val config: DeviceConfig) {
    var gatt: BluetoothGatt? = null
    var gattCallback: BluetoothGattCallbackImpl? = null


    companion object
    @SuppressLint("MissingPermission")
    fun disconnect() {
        if(gattCallback!=null){
            // Reports disconnecting before asking the stack to disconnect; the final disconnected
            // state arrives later through the callback.
            gattCallback!!.notifyState(BluetoothProfile.STATE_DISCONNECTING)
        }
        if(gatt!=null){
            gatt!!.disconnect()
        }
        // Clearing gatt makes later sendCommand calls return false.
        gatt = null
    }

    @SuppressLint("MissingPermission")
    fun sendCommand(command: ICommand, replyCallback: ICommandReplyCallback): Boolean {
        if(gattCallback!=null){
            // The reply callback is replaced even when no write follows.
            gattCallback!!.replyCallback = replyCallback
        }
        val bytes = command.toBytes()
        gatt?.let {
            gattCallback!!.writeCharacteristic?.let{
                it.value = bytes
                // Returns the result of writeCharacteristic; the method returns false when gatt or
                // the discovered write characteristic is missing.
                return gatt!!.writeCharacteristic(it)
            }
        }
        return false
    }
}
