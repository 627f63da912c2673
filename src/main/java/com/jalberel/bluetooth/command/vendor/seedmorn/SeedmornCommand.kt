package com.jalberel.bluetooth.command.vendor.seedmorn

import com.jalberel.bluetooth.command.ICommand

/**
 * Holds a prebuilt frame. toBytes returns the payload array itself, so later writes to either
 * array are seen by both.
 */
class SeedmornCommand : ICommand {
    var payload: ByteArray = byteArrayOf()

    /**
     * Name of the command (a CommandName) for the logs and replies; it is not sent.
     */
    var commandName: String = ""

    override fun toBytes(): ByteArray = payload
}
