/*
 * Pairs a scan builder with the callback that receives its results.
 */
package com.calverex.smart.activator.core.kit.bean

import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback

/**
 * A plain class rather than a data class, so equality is by identity and two keys with the same
 * builder and callback still differ.
 */
class ThingActivatorScanKey(
    val scanBuilder: ThingActivatorScanBuilder,
    val scanCallback: ThingActivatorScanCallback
) {
    override fun toString(): String {
        return "ThingActivatorScanKey(scanBuilder=$scanBuilder, scanCallback=$scanCallback)"
    }
}
