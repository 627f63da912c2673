/*
 * Receives connection state integers, RSSI read failures and the XMW23 model-read signal.
 */
package com.jalberel.bluetooth.session

interface IConnectDeviceCallback {
    fun onStateChanged(state:Int)
    fun onRssiError()
    fun onDataRead()
}
