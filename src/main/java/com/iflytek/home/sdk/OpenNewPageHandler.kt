/*
 * Stores a URL page config under a new tag and asks the host to open a new page for that tag, with
 * extra page options only when the page sent them.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.RequestConfig
import org.json.JSONObject

internal class OpenNewPageHandler(private val callback: IFlyHomeCallback) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val tag = IFlyHome.generateTag()
        val config = RequestConfig()
        // A missing url becomes an empty string and a missing sendToken becomes false, because
        // those are the defaults of optString and optBoolean.
        val data = JSONObject(data)
        config.type = "url"
        config.url = data.optString("url")
        config.isSendToken = data.optBoolean("sendToken")
        IFlyHome.tagConfigMap[tag] = config
        val newPageConfig: JSONObject?
        if (data.has("noBack")) {
            newPageConfig = JSONObject()
            newPageConfig.put("noBack", data.optInt("noBack"))
        } else {
            newPageConfig = null
        }
        callback.openNewPage(tag, newPageConfig?.toString())
    }
}
