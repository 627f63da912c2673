/*
 * A ViewModel with two entry points for a payment mini widget identified by a fixed app id.
 * goMiniAppPay logs a statistics event tagged with a fresh rtId and category code, then opens the
 * widget dialog with a URL carrying the same rtId and category code, so the event and the widget
 * session share one id. preloadPayMiniWidget asks the pre-download service to fetch the same app
 * in advance. Both look up their service through MicroContext and skip the call when the lookup
 * returns null. The ViewModel holds no state.
 */
package com.calverex.smart.message.base.activity.remind.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppPreService
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService
import com.calverex.smart.api.MicroContext
import com.calverex.smart.basic.wrapper.utils.RandomStringGenerator
import com.calverex.smart.message.utils.StatUtils

import java.util.HashMap

class PayWidgetViewModel : ViewModel() {

    companion object {
        private const val PAY_WIDGET_APPID = "tyzykwbffeandlkjjw"
    }

    /**
     * go小程序支付
     */
    fun goMiniAppPay(context: Context, categoryCode: String, duration: Long) {
        // A new rtId is generated on each call and sent both in the event and in the widget URL.
        val rtId = RandomStringGenerator.generateRandomRtId()
        StatUtils.event("thing_d8vo1rfhuvmwfvudaacxwi1y04svg80n", HashMap<String, String>().apply {
            put("container_type", "native")
            put("utm_source", "app")
            put("utm_medium", "direct")
            put("utm_rtid", rtId)
            put("category_code", categoryCode)
            // Duration is recorded only in the event and is not added to the URL.
            put("duration", duration.toString())
        })
        // The cast is nullable, so a missing service silently skips the dialog after the event has
        // already been logged.
        val widgetService = MicroContext.findServiceByInterface(
            AbsMiniWidgetService::class.java.name
        ) as AbsMiniWidgetService?
        widgetService?.showMiniWidgetDialog(
            context,
            "godzilla://$PAY_WIDGET_APPID?miniWidgetStyle=1.15&categoryCode=$categoryCode&utm_rtid=$rtId",
            80
        )
    }

    /**
     * 预下载小程序支付
     */
    fun preloadPayMiniWidget() {
        // A null lookup skips the pre-download without reporting an error.
        val preService = MicroContext.findServiceByInterface(
            AbsMiniAppPreService::class.java.name
        ) as AbsMiniAppPreService?
        preService?.preDownloadMiniApp(
            PAY_WIDGET_APPID, null, null
        )
    }
}
