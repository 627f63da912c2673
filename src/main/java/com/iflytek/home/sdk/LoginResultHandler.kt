/*
 * Turns a login result posted by the page into a failure report on the login callback stored under
 * this web view's tag.
 */
package com.iflytek.home.sdk

import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.WebViewWrapper

internal class LoginResultHandler(private val wrapper: WebViewWrapper) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        // With no tag there is no callback to look up, so the message is dropped.
        val tag = wrapper.tag ?: return
        val loginCallback = IFlyHome.tagLoginCallbackMap[tag]
        val param = JsonParser.parseString(data).asJsonObject

        val type = param.get("type").asInt
        // A type of 0 reports code 1 with no error; any other type, for example 3, reports code 2
        // with a config error.
        when (type) {
            0 -> {
                loginCallback?.onLoginFailed(1, null)
            }

            else -> {
                loginCallback?.onLoginFailed(2, Throwable("Config not right."))
            }
        }
    }
}
