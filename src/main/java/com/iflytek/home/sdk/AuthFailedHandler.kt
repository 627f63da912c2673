/*
 * Relays an authorization failure from the page to the result callback registered for this
 * wrapper's web view.
 */
package com.iflytek.home.sdk

import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.WebViewWrapper

internal class AuthFailedHandler(private val wrapper: WebViewWrapper) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        val callback = IFlyHome.authResultCallbackMap[wrapper.webView] ?: return
        // If the payload is not a JSON object, asJsonObject throws before the callback runs.
        val errorMessage = JsonParser.parseString(data).asJsonObject.toString()
        callback.onFailed(errorMessage)
    }
}
