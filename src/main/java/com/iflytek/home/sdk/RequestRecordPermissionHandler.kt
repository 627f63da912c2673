/*
 * Requests microphone permission from the hosting activity if it is not granted yet; it does
 * nothing once the permission is held and never replies to the page.
 */
package com.iflytek.home.sdk

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.webkit.WebView
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class RequestRecordPermissionHandler(private val webView: WebView) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        if (webView.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // 未授权，请求授权
            (webView.context as? Activity)?.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1000)
        }
    }
}
