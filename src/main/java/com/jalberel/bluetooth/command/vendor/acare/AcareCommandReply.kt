/*
 * Mutable reply filled in by the parser. commandName stays empty when parsing stops before the
 * code is resolved.
 */
package com.jalberel.bluetooth.command.vendor.acare

import com.jalberel.bluetooth.command.ICommandReply

class AcareCommandReply : ICommandReply {
    override var commandName = ""

    var statusByte: Byte = 0

    override var data = byteArrayOf()

    override var error: String? = null

    override val statusCode: Int
        get() = statusByte.toInt().and(0xff)


}
