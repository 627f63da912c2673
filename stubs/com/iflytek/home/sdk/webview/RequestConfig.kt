// Stand-in for the iFlyHome SDK's web bridge (com.iflytek.home.sdk.webview, not served): what a page the
// speaker's web asked to open is, kept under the new page's tag until the app registers a WebView for it
// (type "url": the address to load, and whether the account token goes with it).
package com.iflytek.home.sdk.webview

class RequestConfig {
    var type: String? = null
    var url: String? = null
    var isSendToken: Boolean = false
    var data: String? = null
    var function: CallBackFunction? = null
}
