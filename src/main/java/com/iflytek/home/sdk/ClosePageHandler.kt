/*
 * Bridge handler that closes the page through the host callback when the page calls it; it ignores
 * the payload and sends no reply.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class ClosePageHandler(private val callback: IFlyHomeCallback) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        callback.closePage()
    }
}
