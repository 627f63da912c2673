/*
 * Holds one parsed reply. replyData is returned as data, error is always null, and statusCode
 * reads statusByte as unsigned, so a byte of -1 gives 255.
 */
package com.jalberel.bluetooth.command.vendor.seedmorn

import com.jalberel.bluetooth.command.ICommandReply

class SeedmornCommandReply : ICommandReply {
    var statusByte: Byte = 0
    var replyData: ByteArray = byteArrayOf()
    override var commandName: String = ""

    override val data: ByteArray
        get() = replyData

    override val error: String?
        get() = null

    override val statusCode: Int
        get() = statusByte.toInt() and 0xFF
}
