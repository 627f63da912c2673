/*
 * Turns raw frames into replies, then extracts pulse test readings from those replies.
 */
package com.jalberel.bluetooth.command

interface ICommandReplyParser {
    fun parseReportData(reply: ICommandReply): PulseTestReportData
    fun parseReply(bs: ByteArray): ICommandReply
    fun parsePulseTestData(reply: ICommandReply): PulseTestData
}
