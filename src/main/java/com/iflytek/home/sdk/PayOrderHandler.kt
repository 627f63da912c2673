/*
 * Starts payment for the order the page describes, reading trade_data.trade_no and pay_channel and
 * passing them with the device id to IFlyHome's pay manager.
 */
package com.iflytek.home.sdk

import android.app.Activity
import android.webkit.WebView
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import org.json.JSONObject

internal class PayOrderHandler(private val webView: WebView, private val deviceId: String) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction) {
        val json = JSONObject(data)

        // getJSONObject and getString throw if these keys are missing.
        val tradeNo = json.getJSONObject("trade_data").getString("trade_no")
        val payChannel = json.getString("pay_channel")

        // Payment needs an activity, so nothing happens when the context is not one or no pay
        // manager is set.
        if (webView.context is Activity) {
            val payManager = IFlyHome.payManager ?: return
            payManager.payOrder(webView.context as Activity, tradeNo, payChannel, deviceId)
        }
    }

}
