// Stand-in for the iFlyHome SDK's web bridge (com.iflytek.home.sdk.webview, not served): a handler the
// speaker's web page calls by name through the bridge of a WebView registered with IFlyHome.
package com.iflytek.home.sdk.webview

interface BridgeHandler {
    fun handler(data: String?, function: CallBackFunction)
}
