/*
 * Turns raw reply bytes into SeedmornCommandReply objects and reads measurements out of them.
 * parseReply picks the command from the second byte and cuts out the data section, plus a status
 * byte for 0x68 frames. parseReportData then decodes five 24-bit samples from that data and pushes
 * them through the shared SeedmornUtils pipeline, so every call advances its filter and rate
 * state.
 */
package com.jalberel.bluetooth.command.vendor.seedmorn

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommandReply
import com.jalberel.bluetooth.command.ICommandReplyParser
import com.jalberel.bluetooth.command.PulseTestData
import com.jalberel.bluetooth.command.PulseTestReportData

class SeedmornCommandReplyParser : ICommandReplyParser {

    override fun parseReply(bytes: ByteArray): ICommandReply {
        val reply = SeedmornCommandReply()

        // The reply needs at least two bytes. 0x60 and 0x68 both map to START_PULSE_TEST, and
        // every other value except 0x70 maps to UNKNOWN_COMMAND.
        val command = when (bytes[1].toInt() and 0xFF) {
            0x60, 0x68 -> CommandName.START_PULSE_TEST
            0x70 -> CommandName.PULSE_TEST_ERROR_REPLY
            else -> CommandName.UNKNOWN_COMMAND
        }
        reply.commandName = command.name

        val footerIndex = bytes.indexOfLast { it.toInt() and 0xFF == 0xA5 }
        // Data is cut only when an 0xA5 byte appears somewhere in the reply. An 18-byte 0x60 frame
        // gives bytes 2 to 16, which are exactly the 15 bytes parseReportData needs. Other 0x60
        // lengths drop two trailing bytes, and other commands also skip byte 2.
        val replyData = if (footerIndex != -1) {
            if ((bytes[1].toInt() and 0xFF) == 0x60) {
                if (bytes.size == 18) {
                    bytes.copyOfRange(2, bytes.size - 1)
                } else {
                    bytes.copyOfRange(2, bytes.size - 2)
                }
            } else {
                bytes.copyOfRange(3, bytes.size - 2)
            }
        } else {
            byteArrayOf()
        }
        reply.replyData = replyData

        if ((bytes[1].toInt() and 0xFF) == 0x68) {
            // For 0x68 the status is the third byte from the end; every other reply reports 0.
            reply.statusByte = bytes[bytes.size - 3]
        } else {
            reply.statusByte = 0
        }

        return reply
    }

    override fun parseReportData(reply: ICommandReply): PulseTestReportData {
        val data = reply.data

        return if (data.size >= 15) {

            // Each 6 hex characters form one big-endian 24-bit sample. For example, bytes 00 01 02
            // give 0x000102 = 258. Fewer than 15 data bytes yield a zero report.
            val hexString = data.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
            val seedmornUtils = SeedmornUtils.instance
            // Integer mean of five pipeline outputs. SeedmornUtils returns 0 until 400 samples
            // have passed through it and keeps its last rate between recomputations, so early
            // reports are zero.
            val finalData = (seedmornUtils.processSample(hexString.substring(0, 6).toInt(16))
                    + seedmornUtils.processSample(hexString.substring(6, 12).toInt(16))
                    + seedmornUtils.processSample(hexString.substring(12, 18).toInt(16))
                    + seedmornUtils.processSample(hexString.substring(18, 24).toInt(16))
                    + seedmornUtils.processSample(hexString.substring(24, 30).toInt(16))) / 5

            PulseTestReportData(finalData, 0)
        } else {
            PulseTestReportData(0, 0)
        }
    }

    override fun parsePulseTestData(reply: ICommandReply): PulseTestData {
        val data = reply.data
        val status = reply.statusCode

        return PulseTestData(data, status)
    }
}
