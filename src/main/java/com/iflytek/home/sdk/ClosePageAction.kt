/*
 * A no-argument function object that asks the host callback to close the page.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.IFlyHomeCallback

internal class ClosePageAction(private val callback: IFlyHomeCallback) : () -> Unit {

    override fun invoke() {
        callback.closePage()
    }
}
