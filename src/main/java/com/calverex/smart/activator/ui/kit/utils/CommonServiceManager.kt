/*
 * Supplies the custom service URL and help configuration, and opens help pages through the URL
 * router. The service URL is requested once and cached in manualServiceUrl, and later calls answer
 * from the cache synchronously. The lambda form of getHelpUrl wraps the callback form, and
 * jumpHelp turns a URL into the bundle the web route reads.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.api.router.UrlRouter
import org.json.JSONObject

object CommonServiceManager {


    private const val TAG = "CommonServiceManager"

    private const val WEB_ROUTE = "thingweb"

    /**
     * Stays null until a fetch succeeds. A null or empty value makes the next getCommonServiceUrl
     * call request it again.
     */
    internal var manualServiceUrl: String? = null

    private const val URI = "Uri"

    private const val TITLE = "Title"

    private const val TYPE_KEY = "transition_type"

    private const val TYPE_VALUE = "bottom_to_top"

    private const val LEFT_MENU_ID = "leftMenuId"

    private const val ENABLE_LEFT_AREA = "enableLeftArea"


    /**
     * On a failed request, or a response whose JSON lacks customServiceUrl, success is not invoked
     * and only a log line is written, so callers must not block waiting for it.
     */
    fun getCommonServiceUrl(success: (url: String?) -> Unit) {
        if (TextUtils.isEmpty(manualServiceUrl)) {
            ThingActivatorCoreKit.getCommonBizOpt().getCommonServiceUrl(object :
                Business.ResultListener<String> {
                override fun onFailure(bizResponse: BusinessResponse?, o: String?, error: String?) {
                    logd("getCommonServiceUrl onError: errorCode = ${bizResponse?.errorCode}", TAG)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, o: String?, error: String?) {
                    try {
                        val jsonObj = JSONObject(o)
                        manualServiceUrl = jsonObj.getString("customServiceUrl")
                        success.invoke(manualServiceUrl)
                    } catch (e: Exception) {
                        logd("getCommonServiceUrl e = $e", TAG)
                    }
                }

            })
        } else {
            // A cache hit invokes success at once on the caller's thread, not from a network
            // callback.
            success.invoke(manualServiceUrl)
        }
    }

    fun getHelpUrl(
        function: ((CommonConfigBean) -> Unit)? = null
    ) {
        // This calls the callback overload. A null bean is dropped and errors are ignored, so
        // function runs only when a non-null bean arrives.
        CommonServiceManager.getHelpUrl(object : ICommonConfigCallback {
            override fun onSuccess(bean: CommonConfigBean?) {
                if (bean == null) return
                function?.invoke(bean)
            }

            override fun onError(code: String, error: String) {

            }
        })
    }

    fun jumpHelp(context: Context, url: String? = null) {
        // Null or blank URLs return without opening anything.
        if (url.isNullOrBlank()) return
        val bundle = Bundle()
        bundle.putString(URI, url)
        bundle.putString(TYPE_KEY, TYPE_VALUE)
        bundle.putString(TITLE, getString(R.string.feedback_faq))
        // The left menu entry is stored as a string resource id, not as text, and enableLeftArea
        // false is stored with it.
        bundle.putInt(LEFT_MENU_ID, R.string.complete_submit)
        bundle.putBoolean(ENABLE_LEFT_AREA, false)
        UrlRouter.execute(UrlRouter.makeBuilder(context, WEB_ROUTE, bundle))
    }

    fun getHelpUrl(callback: ICommonConfigCallback) {
        getCommonServices(callback)
    }


}
