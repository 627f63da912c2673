package com.calverex.smart.dp.parser.api

/** A device's or group's data points parsed against its product. */
interface IDeviceTorleVo {
    /** Every data point of the schema. */
    fun getAllDp(): List<ITorleVo<Any?>>

    /** The ones a device list shows (the product's display dps). */
    fun getDisplayDp(): List<ITorleVo<Any>>

    /** The ones a device list operates (the product's quick-op dps). */
    fun getOperableDp(): List<ITorleVo<Any>>

    /** The switch, or null when the device has none with a value. */
    fun getSwitchDp(): ISwitch?
}
