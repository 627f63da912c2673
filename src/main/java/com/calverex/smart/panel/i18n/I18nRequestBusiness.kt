/*
 * Sends the "thing.m.i18n.get" API call, version 3.0, which needs a session. It posts productId,
 * productVer and fixed module, end and OS fields, and passes the asynchronous response to the
 * listener as a String.
 */
package com.calverex.smart.panel.i18n

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams

class I18nRequestBusiness : Business() {
    companion object {
        const val API_I18N_GET = "thing.m.i18n.get"
    }

    /**
     * productVer is "1.0" only when omitted; an explicit null is still posted.
     */
    fun requestI18n(
        productId: String,
        productVer: String? = "1.0",
        listener: Business.ResultListener<String>
    ) {
        val apiParams = ThingApiParams(API_I18N_GET, "3.0").apply {
            setSessionRequire(true)
            putPostData("productId", productId)
            putPostData("productVer", productVer)
            putPostData("moduleName", "h5")
            putPostData("endId", 2)
            putPostData("osId", 0)
        }
        asyncRequest(apiParams, String::class.java, listener)
    }
}
