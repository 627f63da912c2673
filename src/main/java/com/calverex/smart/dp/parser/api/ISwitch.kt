package com.calverex.smart.dp.parser.api

/** A device's switch (one or several switch data points) as a device list shows and turns it. */
interface ISwitch {
    /** Whether the switch is on. */
    fun isOn(): Boolean

    /** The data points (JSON text of dp id to value) that turn every switch dp on or off. */
    fun getDps(on: Boolean): String
}
