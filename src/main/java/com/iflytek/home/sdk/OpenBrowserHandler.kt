/*
 * Opens the URL sent by the page in an external app through a chooser, using the context held in
 * IFlyHome's soft reference, then answers the page with an empty JSON object.
 */
package com.iflytek.home.sdk

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

/**
 * 处理外部浏览器
 */
internal class OpenBrowserHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        val url = JsonParser.parseString(data).asJsonObject.get("url").asString

        // If that context has been cleared, nothing opens and the page gets no reply.
        IFlyHome.softReference?.get()?.let { context ->
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                this.data = Uri.parse(url)
            }

            Intent.createChooser(intent, "从浏览器打开").apply {
                // The flag is required because the stored context may not be an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
                function.onCallBack("{}")
            }
        }
    }
}
