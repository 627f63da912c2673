// Stand-in for the iFlyHome SDK's web bridge (com.iflytek.home.sdk.webview, not served): a WebView
// registered with IFlyHome under its tag, with the handlers its page may call. The page posts each call
// as JSON ({handlerName, data, callbackId}) to the native object IFlyHomeNative; the handler runs on the
// main thread and its answer goes back to the page's callback through evaluateJavascript.
package com.iflytek.home.sdk.webview

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONException
import org.json.JSONObject

class WebViewWrapper(val webView: WebView, val tag: String?) {

    private val handlers = HashMap<String, BridgeHandler>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        attach()
    }

    @SuppressLint("AddJavascriptInterface")
    private fun attach() {
        webView.addJavascriptInterface(NativeReceiver(), NATIVE_NAME)
    }

    fun registerHandler(name: String, handler: BridgeHandler) {
        handlers[name] = handler
    }

    /** Handles one call of the page, on the main thread. */
    fun handleMessageFromPage(json: String) {
        val message = try {
            JSONObject(json)
        } catch (e: JSONException) {
            return
        }
        val handler = handlers[message.optString("handlerName")] ?: return
        val callbackId = message.optString("callbackId", null)
        val data = message.opt("data")?.takeIf { it != JSONObject.NULL }?.toString()
        handler.handler(data, object : CallBackFunction {
            override fun onCallBack(data: String?) {
                if (callbackId == null) return
                val response = JSONObject().put("responseId", callbackId).put("responseData", data)
                webView.evaluateJavascript("window.IFlyHomeBridge&&IFlyHomeBridge._handleMessageFromNative("
                        + JSONObject.quote(response.toString()) + ");", null)
            }
        })
    }

    private inner class NativeReceiver {
        @JavascriptInterface
        fun postMessage(json: String) {
            mainHandler.post { handleMessageFromPage(json) }
        }
    }

    companion object {
        const val NATIVE_NAME = "IFlyHomeNative"
    }
}
