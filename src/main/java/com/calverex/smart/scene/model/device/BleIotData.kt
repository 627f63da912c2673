/*
 * Bundles payload bytes with an action type, sub-command and maximum packet size.
 */
package com.calverex.smart.scene.model.device

data class BleIotData(
    val actionType:Int,
    val data:List<Byte>,
    val subCmd:Int,
    val packetMaxSize:Int,
)
