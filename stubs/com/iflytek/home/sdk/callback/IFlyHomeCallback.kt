// Stand-in for iFlytek iFlyHome SDK's IFlyHomeCallback: what a WebView registered with IFlyHome
// asks of its host page (open another page, close this one) and the WebViewClient the host may give.
package com.iflytek.home.sdk.callback

import android.webkit.WebViewClient

abstract class IFlyHomeCallback {

    abstract fun openNewPage(url: String, params: String?)

    abstract fun closePage()

    open fun getWebViewClient(): WebViewClient? = null
}
