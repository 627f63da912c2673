/*
 * Carries a device MAC together with a stage code and a status code, both of which are -1 when not
 * given.
 */
package com.calverex.smart.android.ble.bean

data class BWConfigResult(
    val mac: String,
    val stage: Int = -1,
    val status: Int = -1,
) {
    override fun toString(): String {
        return "BWConfigResult(mac=$mac, stage=$stage, status=$status)"
    }
}
