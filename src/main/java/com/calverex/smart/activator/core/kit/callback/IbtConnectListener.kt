package com.calverex.smart.activator.core.kit.callback

/**
 * Hears the classic-Bluetooth bond made after a BLE device is paired: the bond made, or the
 * reason none was made (code and message).
 */
interface IbtConnectListener {
    fun success()

    fun error(code: String, msg: String)
}
