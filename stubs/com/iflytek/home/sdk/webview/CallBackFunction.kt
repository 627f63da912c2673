// Stand-in for the iFlyHome SDK's web bridge (com.iflytek.home.sdk.webview, not served): the answer to one
// call of the page, sent back to the page's callback.
package com.iflytek.home.sdk.webview

interface CallBackFunction {
    fun onCallBack(data: String?)
}
