/*
 * Exposes the personal-center requests by handing each one to a single PersonalBusiness and
 * passing its callbacks straight to the caller's listener. Where the business layer reports
 * ArrayList results, an anonymous listener adapts them to the List-typed listener the interface
 * expects. The curated-intelligence request first builds a JSON string of mini-app kit, JS SDK and
 * container versions. The online-customer URL is built from a domain held in the user plugin's
 * cache. onDestroy passes teardown to the shared business object.
 */
package com.calverex.smart.personal.core

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppVersionService
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.personal.core.api.IPersonalCenterCore
import com.calverex.smart.personal.core.bean.IntelResult
import com.calverex.smart.personal.core.bean.OnlineCustomerBean
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.text.Charsets

class PersonalCenterCoreImpl : IPersonalCenterCore {

    /**
     * Created with this object and shared by every request, so onDestroy tears down the same
     * instance that all calls go through.
     */
    private val business: PersonalBusiness = PersonalBusiness()

    companion object {
        // Sent as the key for the online-customer switch and as the access query parameter of the
        // online-customer URL.
        private const val ACCESS_CODE = "APP_MINE"
    }

    override fun requestCuratedIntelligenceBusiness(
        homeId: Long,
        listener: Business.ResultListener<IntelResult>?) {
        // Read through the getter, so the service lookup and JSON build run again on every call.
        val miniAppVersion = this.kitVersion
        // Both outcomes are forwarded unchanged; with a null listener the result is dropped.
        business.loadCardList(homeId, miniAppVersion, object : Business.ResultListener<IntelResult> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: IntelResult?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: IntelResult?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }

        })
    }

    override fun requestIntelligenceBusiness(homeId: Long, listener: Business.ResultListener<List<ThirdIntegrationBean>>?) {
        // The adapter exists because the business layer reports ArrayList while the caller's
        // listener takes a List; since ArrayList is a List, the same object is passed on.
        business.requestIntelligenceBusiness(homeId, object : Business.ResultListener<ArrayList<ThirdIntegrationBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<ThirdIntegrationBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<ThirdIntegrationBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }

        })
    }

    override fun requestMessageHelpCenterNew(listener: Business.ResultListener<Int>?) {
        business.requestFeedbackNew(listener)
    }

    override fun requestMessageUserNew(listener: Business.ResultListener<Boolean>?) {
        business.requestMessageUserNew(listener)
    }

    override fun requestOnlineCustomerRedPoint(tenantCode: String?, listener: Business.ResultListener<Int>?) {
        business.requestOnlineCustomerRedPoint(tenantCode, listener)
    }

    override fun requestOnlineCustomerSwitch(listener: Business.ResultListener<OnlineCustomerBean>?) {
        // The switch is always queried with the fixed access code, never with caller input.
        business.requestPersonalOnlineCustomerSwitch(ACCESS_CODE, listener)
    }

    override fun requestThirdIntegration(listener: Business.ResultListener<List<ThirdIntegrationBean>>?) {
        business.requestThirdIntegration(object : Business.ResultListener<ArrayList<ThirdIntegrationBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<ThirdIntegrationBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<ThirdIntegrationBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }

        })
    }

    /**
     * Builds one JSON object with a key for each kit entry plus BasicLibrary and containerVersion,
     * turning null values into empty strings. For example, kits {a: 1.0, b: null} give
     * {"a":"1.0","b":"","BasicLibrary":…,"containerVersion":…}.
     */
    private val kitVersion: String
        get() {
            val jl = JSONObject()
            val service = MicroContext.findServiceByInterface(
                AbsMiniAppVersionService::class.java.name) as AbsMiniAppVersionService

            val ret = service.miniAppKitsVersion
            for ((key, value) in ret) {
                jl.put(key, value ?: "")
            }

            // These keys are put after the kit entries, and JSONObject.put replaces existing keys,
            // so a kit named the same is overwritten.
            jl.put("BasicLibrary", service.miniAppJSSDKVersion ?: "")
            jl.put("containerVersion", service.miniAppContainerVersion ?: "")
            return jl.toString()
        }

    /**
     * Returns null if the user plugin, its user instance or the cached domain is missing.
     * Otherwise it returns "D?access=APP_MINE&tenantCode=T&appName=N", where only the app name N
     * is URL-encoded as UTF-8.
     */
    override fun getOnlineCustomerUrl(tenantCode: String?): String? {
        val userService = PluginManager.service(IThingUserPlugin::class.java)
        val userPlugin = userService?.userInstance
        var kfUrl: String? = null
        if (userService != null && userPlugin != null) {
            kfUrl = userPlugin.queryDomainByBizCodeAndKeyFromCache("online_customer", "home")
        }
        // Covers both cases: the lookup was skipped and kfUrl stayed null, or the cache returned
        // an empty string.
        if (kfUrl.isNullOrEmpty()) return null
        return "$kfUrl?access=$ACCESS_CODE&tenantCode=$tenantCode&appName=${
            URLEncoder.encode(
                MicroContext.getApplication().getString(R.string.app_name),
                Charsets.UTF_8.name())
        }"
    }

    override fun onDestroy() {
        business.onDestroy()
    }

}
