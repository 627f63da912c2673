/*
 * Tells the result callback registered for this wrapper's web view that authorization succeeded,
 * ignoring the payload.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.WebViewWrapper

internal class AuthSuccessHandler(private val wrapper: WebViewWrapper) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        // Nothing happens if the view has no registered callback.
        IFlyHome.authResultCallbackMap[wrapper.webView]?.onSuccess()
    }
}
