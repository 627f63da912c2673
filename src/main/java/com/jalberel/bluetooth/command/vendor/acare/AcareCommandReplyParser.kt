/*
 * Parses reply frames into AcareCommandReply objects and reads pulse values out of them.
 * parseReply must run first, because the other two methods only read the data and status it
 * stores. Validation runs in order: size, header, end marker, command code, length byte and
 * checksum. The first three checks stop early, while length and checksum mismatches only record an
 * error and parsing continues. The reply type then decides how the bytes between the length byte
 * and the checksum are split into data, status or a device error name.
 */
package com.jalberel.bluetooth.command.vendor.acare

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommandReply
import com.jalberel.bluetooth.command.ICommandReplyParser
import com.jalberel.bluetooth.command.PulseTestData
import com.jalberel.bluetooth.command.PulseTestReportData

class AcareCommandReplyParser: ICommandReplyParser {
    companion object {
        val header = byteArrayOf(0x4e, 0x51)
    }

    override fun parseReportData(reply: ICommandReply): PulseTestReportData {
        val replyData: ByteArray = reply.data
        return if (replyData.size > 2) {
            // The value comes from data byte 0 and the count from data byte 2, both unsigned.
            // Data shorter than three bytes yields zeros.
            PulseTestReportData(replyData[0].toInt().and(0xff), replyData[2].toInt().and(0xff))
        } else {
            PulseTestReportData(0, 0)
        }
    }

    override fun parseReply(bs: ByteArray): ICommandReply {
        val reply = AcareCommandReply()
        // A frame needs at least 7 bytes: header, code, length, one body byte, checksum and end
        // marker. Frames outside 7 to 20 bytes get only LENGTH_ERROR, with commandName left empty.
        if (bs.size in 7..20) {
            val realHeader = bs.copyOf(2) // 78 81
            val commandCode = bs[2] // command code
            val len = bs[3] // length
            val eof = bs[bs.size - 1] // end of frame

            if (!realHeader.contentEquals(header)) {
                reply.error = AcareParserError.STX_ERROR.name
                return reply
            }
            if (eof != 0x5a.toByte()) { // 0x5a
                reply.error = AcareParserError.EOI_ERROR.name
                return reply
            }
            val cmdName: CommandName = when (commandCode.toInt().and(0xff)) {
                0x01 -> CommandName.PING
                0x03 -> CommandName.START_PULSE_TEST
                0x04 -> CommandName.STOP_PULSE_TEST
                0x08 -> CommandName.SHOW_HEART_RATE
                0x10 -> CommandName.GET_PIN
                0x11 -> CommandName.SET_PIN
                0x12 -> CommandName.GET_SN
                0x13 -> CommandName.SET_SN
                0x14 -> CommandName.GET_DEVICE_MODE
                0x15 -> CommandName.SET_DEVICE_MODE
                0x16 -> CommandName.GET_FIRMWARE_VERSION
                0x17 -> CommandName.GET_DEVICE_MODEL
                0x19 -> CommandName.GET_DEVICE_RANDOM_NUMBER
                0x1A -> CommandName.RESET_DEVICE
                0x1B -> CommandName.GET_SPO
                0x47 -> CommandName.PULSE_TEST_REPORT_DATA_REPLY
                0x43 -> CommandName.PULSE_TEST_ERROR_REPLY
                0xEE -> CommandName.ERROR_REPLY
                else -> CommandName.UNKNOWN_COMMAND
            }

            if (cmdName == CommandName.UNKNOWN_COMMAND) {
                reply.error = AcareParserError.COMM_ERROR.name
                return reply
            }

            reply.commandName = cmdName.name
            // The length byte must equal the total frame size, matching how the builder sets it. A
            // mismatch is recorded, but parsing goes on.
            if (len != bs.size.toByte()) {
                reply.error = AcareParserError.LENGTH_ERROR.name
            }

            // The checksum covers the code, length and body, up to the byte before the checksum. A
            // checksum mismatch replaces any LENGTH_ERROR already recorded.
            val checksumData = bs.copyOfRange(2, bs.size - 2)
            var checksum: Int = 0
            for (b in checksumData) {
                checksum += b
            }
            // bit inversion
            checksum = checksum.and(0x000000FF).inv().and(0x000000FF)
            if (bs[bs.size - 2] != checksum.toByte()) {
                reply.error = AcareParserError.CHECKSUM_ERROR.name
            }

            val dataPayload = bs.copyOfRange(4, bs.size - 2)
            val replyType = when (cmdName) {
                CommandName.UNKNOWN_COMMAND -> AcareCommandReplyType.UNKNOWN_REPLY
                CommandName.PING, CommandName.STOP_PULSE_TEST, CommandName.SHOW_HEART_RATE,
                CommandName.GET_PIN, CommandName.SET_PIN, CommandName.GET_SN, CommandName.SET_SN,
                CommandName.GET_DEVICE_MODE, CommandName.SET_DEVICE_MODE,
                CommandName.GET_FIRMWARE_VERSION, CommandName.GET_DEVICE_MODEL,
                CommandName.GET_DEVICE_RANDOM_NUMBER, CommandName.RESET_DEVICE,
                CommandName.GET_SPO, CommandName.PULSE_TEST_REPORT_DATA_REPLY,
                CommandName.PULSE_TEST_ERROR_REPLY -> AcareCommandReplyType.VALUE_REPLY
                // Only the start command yields a sequence reply, whose last body byte is a
                // status.
                CommandName.START_PULSE_TEST -> AcareCommandReplyType.SEQUENCE_REPLY
                CommandName.ERROR_REPLY -> AcareCommandReplyType.ERROR_REPLY
            }

            when (replyType) {
                AcareCommandReplyType.SEQUENCE_REPLY -> {
                    // For example, in a 10-byte frame the data is bytes 4 to 6, the status is byte
                    // 7, the checksum is byte 8 and the end marker is byte 9. A 7-byte frame gives
                    // empty data.
                    reply.data = bs.copyOfRange(4, bs.size - 3)
                    reply.statusByte = bs.copyOfRange(bs.size - 3, bs.size - 2)[0]
                }
                AcareCommandReplyType.VALUE_REPLY -> {
                    // A value reply keeps the whole body as data.
                    reply.data = bs.copyOfRange(4, bs.size -2)
                }
                AcareCommandReplyType.ERROR_REPLY -> {
                    // The device error code is the second body byte, so an error frame needs at
                    // least 8 bytes. This replaces any earlier error with the matching name, or
                    // with null if no code matches.
                    reply.error = AcareParserError.entries.find { it.code == dataPayload[1] }?.name
                }
                AcareCommandReplyType.UNKNOWN_REPLY -> {
                    reply.error = AcareParserError.OTHER_ERROR.name
                }
            }
        } else {
            reply.error = AcareParserError.LENGTH_ERROR.name
        }

        return reply
    }

    override fun parsePulseTestData(reply: ICommandReply): PulseTestData {
        // Pairs the data with the status. Only sequence replies set the status, so it is 0 for all
        // other replies.
        return PulseTestData(reply.data, reply.statusCode)
    }
}
