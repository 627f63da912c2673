package com.jalberel.bluetooth.command

/**
 * Builds various commands to be sent to the device.
 */
interface ICommandBuilder {
    fun buildStopCommand(): ICommand
    /**
     * Implementations may reject counts their frame cannot encode; Acare accepts 0 to 65535.
     */
    fun buildStartCommand(stopAfterPointCount: Int): ICommand
}
