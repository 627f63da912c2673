/*
 * Result callback that runs the optional lambda on both success and error; a null lambda makes
 * both do nothing.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.sdk.api.IResultCallback

class BindDevIntoSubSpaceCallback(private val onSuccess: (() -> Unit)?) : IResultCallback {

    override fun onSuccess() {
        onSuccess?.invoke()
    }

    override fun onError(code: String, error: String) {
        onSuccess?.invoke()
    }

}
