package com.jalberel.bluetooth.command

/**
 * Encodes the command as raw bytes.
 */
interface ICommand {
    /**
     * Returns the whole frame as it goes over the wire.
     */
    fun toBytes(): ByteArray
}
