package com.jalberel.bluetooth.command.vendor.acare

import com.jalberel.bluetooth.command.ICommandReply

class AcareCommandReply : ICommandReply {
    @JvmField
    var commandName = ""

    @JvmField
    var statusCode: Byte = 0

    @JvmField
    var data = byteArrayOf()

    @JvmField
    var error: String? = null

    override fun getCommandName(): String {
        return commandName
    }

    /**
     * Masked so status bytes above 0x7F read as 128..255, not as negative values.
     */
    override fun getStatusCode(): Int {
        return statusCode.toInt().and(0xff)
    }

    override fun getData(): ByteArray {
        return data
    }

    override fun getError(): String? {
        return error
    }
}
