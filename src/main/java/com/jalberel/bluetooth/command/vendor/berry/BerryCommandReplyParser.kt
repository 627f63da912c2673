/*
 * Checks and decodes a single reply frame from the device into a BerryCommandReply. Framing faults
 * (size, header, terminator or an unrecognised code) return at once with only an error name set.
 * Length and checksum mismatches are recorded, but parsing goes on, so data is still extracted.
 * The decoded command name then picks a reply type, which decides whether the payload becomes
 * data, data plus a trailing status byte, or a device error name. The pulse-test helpers read
 * fields that parseReply has already filled, so parseReply must run first.
 */
package com.jalberel.bluetooth.command.vendor.berry

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommandReply
import com.jalberel.bluetooth.command.ICommandReplyParser
import com.jalberel.bluetooth.command.PulseTestData
import com.jalberel.bluetooth.command.PulseTestReportData

class BerryCommandReplyParser : ICommandReplyParser {
    companion object {
        private val header = byteArrayOf(78, 81)
    }

    override fun parseReply(data: ByteArray): ICommandReply {
        val commandReply = BerryCommandReply()
        // Frames of 7 to 20 bytes are accepted; the fixed indices read below assume at least this
        // minimum.
        if (data.size < 7 || data.size > 20) {
            commandReply.error = BerryParserError.LENGTH_ERROR.name
            return commandReply
        }

        val dataHeader = data.copyOf(2)
        val commandCode = data[2]
        val dataLength = data[3]
        val terminator = data[data.size - 1]

        if (!dataHeader.contentEquals(header)) {
            commandReply.error = BerryParserError.STX_ERROR.name
            return commandReply
        }

        if (terminator != 0x5a.toByte()) {
            commandReply.error = BerryParserError.EOI_ERROR.name
            return commandReply
        }

        // The code is read unsigned so that 0xEE can match. Any code not listed yields
        // UNKNOWN_COMMAND, and the reply is then rejected below with COMM_ERROR.
        val code: CommandName = when (commandCode.toInt() and 0xff) {
            0x01 -> {
                CommandName.PING
            }
            0x03 -> {
                CommandName.START_PULSE_TEST
            }
            0x04 -> {
                CommandName.STOP_PULSE_TEST
            }
            0x08 -> {
                CommandName.SHOW_HEART_RATE
            }
            0x10 -> {
                CommandName.GET_PIN
            }
            0x11 -> {
                CommandName.SET_PIN
            }
            0x12 -> {
                CommandName.GET_SN
            }
            0x13 -> {
                CommandName.SET_SN
            }
            0x14 -> {
                CommandName.GET_DEVICE_MODE
            }
            0x15 -> {
                CommandName.SET_DEVICE_MODE
            }
            0x16 -> {
                CommandName.GET_FIRMWARE_VERSION
            }
            0x17 -> {
                CommandName.GET_DEVICE_MODEL
            }
            0x19 -> {
                CommandName.GET_DEVICE_RANDOM_NUMBER
            }
            0x1A -> {
                CommandName.RESET_DEVICE
            }
            0x1B -> {
                CommandName.GET_SPO
            }
            0x43 -> {
                CommandName.PULSE_TEST_ERROR_REPLY
            }
            0x47 -> {
                CommandName.PULSE_TEST_REPORT_DATA_REPLY
            }
            0xEE -> {
                CommandName.ERROR_REPLY
            }
            else -> {
                CommandName.UNKNOWN_COMMAND
            }
        }

        if (code == CommandName.UNKNOWN_COMMAND) {
            commandReply.error = BerryParserError.COMM_ERROR.name
            return commandReply
        }

        commandReply.commandName = code.name

        // The length byte must equal the full frame size. A mismatch sets LENGTH_ERROR without
        // returning, and a later checksum error replaces it.
        if (dataLength.toInt() != data.size) {
            commandReply.error = BerryParserError.LENGTH_ERROR.name
        }

        // The checksum covers code, length and payload, leaving out header, checksum and
        // terminator, the same way BerryCommand computes it. Summing signed bytes gives the same
        // low byte as an unsigned sum.
        val validChecksum = data.copyOfRange(2, data.size - 2)
        val checksum = (validChecksum.sumBy { it.toInt() } and 0xff).inv() and 0xff
        if (data[data.size - 2] != checksum.toByte()) {
            commandReply.error = BerryParserError.CHECKSUM_ERROR.name
        }

        // These are the payload bytes between the length byte and the checksum; only ERROR_REPLY
        // frames read from them.
        val errorCode = data.copyOfRange(4, data.size - 2)

        val replyType: BerryCommandReplyType = when(code){
            CommandName.UNKNOWN_COMMAND-> {
                BerryCommandReplyType.UNKNOWN_REPLY
            }
            CommandName.PING,
            CommandName.STOP_PULSE_TEST,
            CommandName.SHOW_HEART_RATE,
            CommandName.GET_PIN,
            CommandName.SET_PIN,
            CommandName.GET_SN,
            CommandName.SET_SN,
            CommandName.GET_DEVICE_MODE,
            CommandName.SET_DEVICE_MODE,
            CommandName.GET_FIRMWARE_VERSION,
            CommandName.GET_DEVICE_MODEL,
            CommandName.GET_DEVICE_RANDOM_NUMBER,
            CommandName.RESET_DEVICE,
            CommandName.GET_SPO,
            CommandName.PULSE_TEST_REPORT_DATA_REPLY,
            CommandName.PULSE_TEST_ERROR_REPLY
            -> {
                BerryCommandReplyType.VALUE_REPLY
            }
            CommandName.ERROR_REPLY -> {
                BerryCommandReplyType.ERROR_REPLY
            }
            CommandName.START_PULSE_TEST -> {
                BerryCommandReplyType.SEQUENCE_REPLY
            }

        }

        when(replyType){
            BerryCommandReplyType.VALUE_REPLY->{
                commandReply.data = data.copyOfRange(4, data.size - 2)
            }
            BerryCommandReplyType.SEQUENCE_REPLY->{
                // For sequence replies the last payload byte is the status, exposed as statusCode.
                // In an 8-byte frame, data gets index 4 and the status is index 5.
                commandReply.data = data.copyOfRange(4, data.size - 3)
                commandReply.statusByte = data.copyOfRange(data.size - 3, data.size - 2)[0]
            }

            BerryCommandReplyType.ERROR_REPLY->{
               // The device's error byte is the second payload byte, matched against the
               // BerryParserError codes; a byte with no match leaves error null.
               commandReply.error = BerryParserError.values().find { it.code == errorCode[1] }?.name
            }
            BerryCommandReplyType.UNKNOWN_REPLY->{
                commandReply.error = BerryParserError.OTHER_ERROR.name
            }
        }

        return commandReply


    }

    /**
     * Passes the extracted payload and the unsigned status byte through unchanged.
     */
    override fun parsePulseTestData(commandReply: ICommandReply): PulseTestData {
        return PulseTestData(commandReply.data, commandReply.statusCode)
    }

    override fun parseReportData(commandReply: ICommandReply): PulseTestReportData {
        // Data shorter than three bytes yields a zero report instead of failing. Otherwise the
        // first and third data bytes are used.
        return if (commandReply.data.size > 2) PulseTestReportData(
            (commandReply.data[0].toInt() and 0xFF),
            (commandReply.data[2].toInt() and 0xFF)
        ) else PulseTestReportData(0, 0);

    }
}
