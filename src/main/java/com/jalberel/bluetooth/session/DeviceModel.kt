/*
 * Lists the device models; only XMW23 changes the GATT discovery path.
 */
package com.jalberel.bluetooth.session

enum class DeviceModel{
    XMW23,
    AC01,
    JM1300
}
