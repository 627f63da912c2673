package com.calverex.smart.activator.matter.ui.constant

import com.calverex.sdk.matter.activator.SetupPayload

/**
 * Holds a device shared from Google Home (its name and parsed pairing code) between the share
 * intent and the guide page that reads it; the page clears it once read.
 */
object MatterSharedInfoMemory {

    var devName: String? = null
        private set

    var pairCode: SetupPayload? = null
        private set

    fun create(deviceName: String?, payload: SetupPayload?) {
        devName = deviceName
        pairCode = payload
    }

    fun clear() {
        devName = null
        pairCode = null
    }
}
