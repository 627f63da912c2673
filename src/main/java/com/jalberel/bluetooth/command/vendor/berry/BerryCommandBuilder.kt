/*
 * Builds vendor command frames for starting and stopping a pulse test. One shared helper maps each
 * command name to its one-byte code and fills in the header, length and terminator, returning a
 * BerryCommand ready to serialize.
 */
package com.jalberel.bluetooth.command.vendor.berry

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommand
import com.jalberel.bluetooth.command.ICommandBuilder

class BerryCommandBuilder : ICommandBuilder {
    companion object {
        private val header = byteArrayOf(78, 81)
        private val emptyPayload = byteArrayOf()
    }

    /**
     * Each call gives the command its own copy of the header, so changing one command's header
     * does not touch the shared companion array or other commands.
     */
    private fun createCommand(name: CommandName, payload: ByteArray): BerryCommand {
        val command = BerryCommand()
        command.header = header.copyOf()
        command.commandCode = when (name) {
            CommandName.PING -> {
                0x03
            }
            CommandName.START_PULSE_TEST -> {
                0x01 //hold pulse test
            }
            CommandName.STOP_PULSE_TEST -> {
                0x04
            }
            CommandName.SHOW_HEART_RATE -> {
                0x08
            }
            CommandName.GET_PIN -> {
                0x10
            }
            CommandName.SET_PIN -> {
                0x11
            }
            CommandName.GET_SN -> {
                0x12
            }
            CommandName.SET_SN -> {
                0x13
            }
            CommandName.GET_DEVICE_MODE -> {
                0x14
            }
            CommandName.SET_DEVICE_MODE -> {
                0x15
            }
            CommandName.GET_FIRMWARE_VERSION -> {
                0x16
            }
            CommandName.GET_DEVICE_MODEL -> {
                0x17
            }
            CommandName.GET_DEVICE_RANDOM_NUMBER -> {
                0x19
            }
            CommandName.RESET_DEVICE -> {
                0x1A
            }
            CommandName.GET_SPO -> {
                0x1B
            }
            CommandName.PULSE_TEST_ERROR_REPLY -> {
                0x43
            }
            CommandName.PULSE_TEST_REPORT_DATA_REPLY -> {
                0x47
            }
            CommandName.ERROR_REPLY -> {
                0xEE.toByte()
            }
            CommandName.UNKNOWN_COMMAND -> {
                0xFF.toByte()
            }
        }.toByte()
        command.payload = payload
        command.terminator = 0x5a
        // Length counts the whole frame: two header bytes, the code, the length byte, the checksum
        // and the terminator, plus the payload. An empty payload gives 6 and a two-byte payload
        // gives 8.
        command.length = (payload.size + 6).toByte()
        return command
    }

    override fun buildStartCommand(pointSize: Int): ICommand {
        if (pointSize !in 0..0xffff) {
            throw IllegalArgumentException("pointSize must be between 0 and 65535.")
        }
        // The point count is sent low byte first, so 300 (0x012C) becomes 0x2C, 0x01.
        val payload = byteArrayOf(
            (pointSize and 0xff).toByte(),
            (pointSize shr 8 and 0xff).toByte()
        )

        return createCommand(CommandName.START_PULSE_TEST, payload)
    }

    /**
     * Stop sends code 0x04 with no payload and serializes to 78, 81, 0x04, 0x06, then checksum
     * 0xF5 (the inverted low byte of 4 + 6), then 0x5A.
     */
    override fun buildStopCommand(): ICommand {
        return createCommand(CommandName.STOP_PULSE_TEST, emptyPayload)
    }
}
