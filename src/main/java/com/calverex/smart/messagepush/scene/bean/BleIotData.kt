/*
 * Carries one BLE IoT action's type, payload bytes, sub-command and maximum packet size.
 */
package com.calverex.smart.messagepush.scene.bean

data class BleIotData(
    val actionType: Int,
    val data: List<Byte>,
    val subCmd: Int,
    val packetMaxSize: Int
)
