package com.jalberel.bluetooth.command

/**
 * getError holds an error name when parsing failed or the device reported a fault.
 */
interface ICommandReply {
    fun getCommandName(): String
    fun getStatusCode(): Int
    fun getData(): ByteArray
    fun getError(): String?
}
