/*
 * Decides whether a built Device is passed on to the scan callback.
 */
package com.jalberel.bluetooth.session

interface IDeviceFilter{
    fun accept(device: Device):Boolean
}
