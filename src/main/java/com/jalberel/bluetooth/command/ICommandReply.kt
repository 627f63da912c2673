package com.jalberel.bluetooth.command

/**
 * error holds an error name when parsing failed or the device reported a fault.
 */
interface ICommandReply {
    val commandName: String
    val statusCode: Int
    val data: ByteArray
    val error: String?
}
