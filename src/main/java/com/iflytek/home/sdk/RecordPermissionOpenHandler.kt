/*
 * Asks for microphone permission or, once it is granted, registers a liu_sheng request under a new
 * tag and asks the host to open a new page for it.
 */
package com.iflytek.home.sdk

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.webkit.WebView
import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.RequestConfig

internal class RecordPermissionOpenHandler(private val webView: WebView, private val callback: IFlyHomeCallback) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        // Without permission, this only requests it with code 1000, and only from an activity
        // context; the page gets no reply and must call again after the permission is granted.
        if (webView.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            (webView.context as? Activity)?.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1000)
        } else {
            val tag = IFlyHome.generateTag()
            // 注册liu_sheng
            val config = RequestConfig()
            config.type = "liu_sheng"
            // The raw payload and the reply function are stored with the config, so this handler
            // does not answer the page itself.
            config.data = data
            config.function = function
            IFlyHome.tagConfigMap[tag] = config

            // 触发新页面回调
            callback.openNewPage(tag)
        }
    }
}
