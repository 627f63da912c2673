package com.calverex.smart.scene.device.datapoint

/**
 * Navigation from a device condition to a page that sets a duration on one of its options.
 */
sealed class CalTypeNav {
    /** The "lasts for" time of a presence (PIR) option, by the option's data point key. */
    data class CalTypePir(val datapointKey: String) : CalTypeNav()
}
