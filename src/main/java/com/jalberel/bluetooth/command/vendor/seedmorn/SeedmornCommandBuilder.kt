/*
 * Builds the byte frames written to the device to start and stop a pulse test and wraps each in a
 * SeedmornCommand whose payload is sent as is. The start frame is a fixed eight-byte sequence,
 * while the stop frame goes through buildFrame, which adds header, length, trailer and checksum.
 */
package com.jalberel.bluetooth.command.vendor.seedmorn

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommand
import com.jalberel.bluetooth.command.ICommandBuilder

class SeedmornCommandBuilder : ICommandBuilder {

    override fun buildStartCommand(unit: Int): ICommand {
        val frame = byteArrayOf(
            0x51, 0x3A, 0x04, 0x00, 0x00, 0x00, 0xA5.toByte(), 0x34
        )
        return SeedmornCommand().apply {
            this.payload = frame
            CommandName.START_PULSE_TEST.name
        }
    }

    override fun buildStopCommand(): ICommand {
        val frame = buildFrame(byteArrayOf(0x00))
        return SeedmornCommand().apply {
            this.payload = frame
            CommandName.STOP_PULSE_TEST.name
        }
    }

    /**
     * Lays out 51 47, the data length, the data, A3 and then a checksum byte. For the stop
     * command's single 00 byte the sum is 81 + 71 + 1 + 0 + (-93) = 60, so the frame is 51 47 01
     * 00 A3 3C.
     */
    fun buildFrame(data: ByteArray): ByteArray {
        val frame = ByteArray(data.size + 5)
        var crc = 0
        frame[0] = 0x51
        frame[1] = 0x47
        frame[2] = data.size.toByte()
        System.arraycopy(data, 0, frame, 3, data.size)
        frame[data.size + 3] = 0xA3.toByte()
        // Checksum: sum of the preceding frame bytes, taken as signed values
        for (b in data) crc += b.toInt()
        crc += 0x51 + 0x47 + data.size + frame[data.size + 3]
        frame[data.size + 4] = (crc % 256).toByte()
        return frame
    }
}
