/*
 * Serializes one command frame as header, code, length, payload, checksum and terminator. The
 * checksum is the inverted low byte of the sum of code, length and payload bytes.
 */
package com.jalberel.bluetooth.command.vendor.berry

import com.jalberel.bluetooth.command.ICommand

class BerryCommand: ICommand {
    override fun toBytes(): ByteArray {
        val payloadChecksum =
            (((byteArrayOf(commandCode, length) + payload).sumBy { it.toInt() } and 0xff).inv() and 0xff).toByte()

        return header.copyOf() + byteArrayOf(commandCode, length) + payload + payloadChecksum + terminator
    }

    var commandCode: Byte = 0x00
    var length: Byte = 0x00
    var terminator: Byte = 0x00
    var header = byteArrayOf()
    var payload = byteArrayOf()
}
