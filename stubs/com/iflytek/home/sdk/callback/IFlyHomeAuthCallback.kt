// Stand-in for iFlytek iFlyHome SDK's authorisation result callback: what the page shown in a WebView
// reports of a content account's authorisation (its authSuccess and authFailed calls), kept by
// IFlyHome.authResultCallbackMap for that WebView.
package com.iflytek.home.sdk.callback

interface IFlyHomeAuthCallback {

    fun onSuccess()

    /** message: the page's error, as JSON. */
    fun onFailed(message: String)
}
