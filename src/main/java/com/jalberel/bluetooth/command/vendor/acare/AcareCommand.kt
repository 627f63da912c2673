/*
 * Serializes one framed command as: header, command code, length, payload, checksum, end marker.
 * The builder fills the fields, which default to zero or empty. The checksum covers only code,
 * length and payload.
 */
package com.jalberel.bluetooth.command.vendor.acare

import com.jalberel.bluetooth.command.ICommand

class AcareCommand : ICommand {
    var commandCode: Byte = 0
    var length: Byte = 0
    var endMarker: Byte = 0
    var header: ByteArray = byteArrayOf()
    var payload: ByteArray = byteArrayOf()

    override fun toBytes(): ByteArray {
        val headerData = byteArrayOf(commandCode, length) + payload
        var headerBytes: ByteArray = header.copyOf()
        for (b in headerData) {
            headerBytes = headerBytes + b
        }

        var checksum: Int = 0
        // Signed byte addition changes the sum only by multiples of 256, so the low byte equals
        // the unsigned sum's low byte.
        for (b in byteArrayOf(commandCode, length) + payload) {
            checksum += b.toInt()
        }
        // The checksum is the inverted low byte of the sum. For example, the stop command sums
        // 0x04 + 0x06 = 0x0A, which gives 0xF5.
        checksum = checksum.and(0xff).inv().and(0xff)

        return headerBytes + checksum.toByte() + endMarker
    }
}
