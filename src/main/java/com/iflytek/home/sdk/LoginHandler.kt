/*
 * Opens the login flow when the page asks for it, with a login callback whose success and failure
 * methods do nothing.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class LoginHandler(private val callback: IFlyHomeCallback) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        IFlyHome.openLogin(object : IFlyHomeLoginCallback {
            override fun onLoginSuccess() {
            }

            override fun onLoginFailed(type: Int, error: Throwable?) {
            }

            // The login flow hands any page it wants opened to the host callback, and returning
            // true reports that the request was handled.
            override fun openNewPage(tag: String): Boolean {
                callback.openNewPage(tag)
                return true
            }
        })
    }
}
