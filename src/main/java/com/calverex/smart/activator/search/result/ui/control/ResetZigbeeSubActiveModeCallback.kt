/*
 * Result callback that only logs the outcome of switching a Zigbee sub-device back to its old
 * mode: an error line with code and message, or a debug line on success.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.sdk.api.IResultCallback

internal class ResetZigbeeSubActiveModeCallback : IResultCallback {
    override fun onError(code: String?, error: String?) {
        e("changeZigBeeSubToOldModel fail : $code ,$error")
    }

    override fun onSuccess() {
        d("changeZigBeeSubToOldModel success ")
    }
}
