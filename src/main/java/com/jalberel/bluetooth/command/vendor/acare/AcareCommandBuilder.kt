/*
 * Builds framed commands from CommandName values. Each build step copies the shared header, picks
 * the wire code, attaches the payload, sets the end marker and stores the total frame length. Stop
 * sends no payload, and start sends a two-byte point count. The resulting AcareCommand computes
 * its checksum only when toBytes is called, so fields changed after building still affect it.
 */
package com.jalberel.bluetooth.command.vendor.acare

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommand
import com.jalberel.bluetooth.command.ICommandBuilder

class AcareCommandBuilder: ICommandBuilder {
    companion object {
        val header = byteArrayOf(0x4e, 0x51);
        val emptyPayload = byteArrayOf()
    }

    override fun buildStopCommand(): ICommand {
        return buildCommand(CommandName.STOP_PULSE_TEST, emptyPayload)
    }

    override fun buildStartCommand(stopAfterPointCount: Int): ICommand {
        // The count must fit the two payload bytes: 0 to 65535.
        if (stopAfterPointCount < 0 || stopAfterPointCount > 0xFFFF) {
            throw IllegalArgumentException("pointSize must be between 0 and 65535.")
        }
        // Low byte first. For example, 1000 (0x03E8) becomes E8 03.
        val pointData = byteArrayOf(
            (stopAfterPointCount and 0xFF).toByte(),
            ((stopAfterPointCount and 0xFF00) shr 8).toByte(),
        )
        return buildCommand(CommandName.START_PULSE_TEST, pointData)
    }

    fun buildCommand(name: CommandName, payLoad: ByteArray): AcareCommand {
        val command: AcareCommand = AcareCommand()
        name.name
        // The header is copied so that a command can't change the shared companion array.
        command.header = header.copyOf()
        command.commandCode = when (name) {
            CommandName.PING -> 0x01
            CommandName.START_PULSE_TEST -> 0x03
            CommandName.STOP_PULSE_TEST -> 0x04
            CommandName.SHOW_HEART_RATE -> 0x08
            CommandName.GET_PIN -> 0x10
            CommandName.SET_PIN -> 0x11
            CommandName.GET_SN -> 0x12
            CommandName.SET_SN -> 0x13
            CommandName.GET_DEVICE_MODE -> 0x14
            CommandName.SET_DEVICE_MODE -> 0x15
            CommandName.GET_FIRMWARE_VERSION -> 0x16
            CommandName.GET_DEVICE_MODEL -> 0x17
            CommandName.GET_DEVICE_RANDOM_NUMBER -> 0x19
            CommandName.RESET_DEVICE -> 0x1A
            CommandName.PULSE_TEST_REPORT_DATA_REPLY -> 0x47.toByte()
            CommandName.PULSE_TEST_ERROR_REPLY -> 0x43.toByte()
            CommandName.ERROR_REPLY -> 0xEE.toByte()
            else -> 0xFF.toByte()
        }
        command.payload = payLoad
        command.endMarker = 0x5a
        // The length is the whole frame size: 2 header bytes, code, length, payload, checksum and
        // end marker. The parser compares this byte with the received frame size.
        command.length = ((payLoad.size) + 6).toByte()
        return command
    }
}
