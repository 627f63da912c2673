/*
 * Holds one parsed reply; the raw status byte is exposed unsigned, so 0x80 gives statusCode 128.
 */
package com.jalberel.bluetooth.command.vendor.berry

import com.jalberel.bluetooth.command.ICommandReply

class BerryCommandReply : ICommandReply {
    override var error: String? = null
    override var commandName = ""
    override var data: ByteArray = byteArrayOf()
    var statusByte: Byte = 0x00
    override val statusCode: Int
        get() = statusByte.toInt() and 0xff


}
