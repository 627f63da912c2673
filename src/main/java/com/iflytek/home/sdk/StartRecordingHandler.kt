/*
 * Starts a new recorder for this web view's tag when microphone permission is held, and reports
 * the outcome to the page as status 1 or 0.
 */
package com.iflytek.home.sdk

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.WebView
import com.google.gson.JsonObject
import com.iflytek.home.sdk.record.Recorder
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class StartRecordingHandler(private val webView: WebView, private val webViewTag: String) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        val result = JsonObject()
        // 权限检测
        if (webView.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // Each call builds a new Recorder, stores it in IFlyHome.recorder for
            // StopRecordingHandler to stop later, and sends its data to the shared
            // recordDataCallback.
            IFlyHome.recorder = Recorder(webViewTag)
            IFlyHome.recorder?.addDataCallback(IFlyHome.recordDataCallback)
            IFlyHome.recorder?.startRecording()

            result.addProperty("status", 1)     // 已授权
            function.onCallBack(result.toString())
        } else {
            result.addProperty("status", 0)     // 未授权
            function.onCallBack(result.toString())
        }
    }
}
