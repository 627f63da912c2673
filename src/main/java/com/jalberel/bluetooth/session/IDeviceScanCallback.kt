/*
 * Receives each Device that matched a factory and passed its filter.
 */
package com.jalberel.bluetooth.session

interface IDeviceScanCallback {
    fun onDeviceFound(device: Device)
}
