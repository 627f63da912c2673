/*
 * Adapts an SDK result callback so that success and error both run the same no-argument callback.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.sdk.api.IResultCallback

class AddDevCardToHomePageCallback(private val callback: () -> Unit) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        callback.invoke()
    }

    override fun onSuccess() {
        callback.invoke()
    }
}
