// Stand-in for iFlytek iFlyHome SDK's IFlyHomeCallback: what a WebView registered with IFlyHome
// asks of its host page (open another page, close this one) and the WebViewClient the host may give.
// openNewPage's url is the tag of the page to open (IFlyHome.register with it loads it); params may be left out.
package com.iflytek.home.sdk.callback

import android.webkit.WebViewClient

abstract class IFlyHomeCallback {

    abstract fun openNewPage(url: String, params: String? = null)

    abstract fun closePage()

    open fun getWebViewClient(): WebViewClient? = null
}
