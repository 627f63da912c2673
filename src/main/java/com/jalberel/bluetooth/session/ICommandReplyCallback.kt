/*
 * Receives raw notification bytes forwarded by the GATT callback after a command.
 */
package com.jalberel.bluetooth.session

interface ICommandReplyCallback{
    fun onReply(bytes:ByteArray)
}
