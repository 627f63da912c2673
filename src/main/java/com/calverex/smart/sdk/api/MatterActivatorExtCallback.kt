package com.calverex.smart.sdk.api

/** A Matter commissioning listener that also hears each stage of the commissioning, and names itself in the log. */
interface MatterActivatorExtCallback {
    val logTag: String

    fun onCommissioningStatusUpdate(state: Int)
}
