/*
 * Stops the recorder IFlyHome holds, if there is one, and answers the page with status 1 in either
 * case.
 */
package com.iflytek.home.sdk

import com.google.gson.JsonObject
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class StopRecordingHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val result = JsonObject()
        result.addProperty("status", 1)
        IFlyHome.recorder?.stopRecording()
        function.onCallBack(result.toString())
    }
}
