/*
 * Decides whether an API name counts as high or low priority for network scheduling. Both checks
 * return false while the priority feature is disabled. Otherwise a list supplied through
 * setNetworkPriority takes precedence, and the built-in default list is consulted only while the
 * matching configured list is null. A configured list replaces its defaults entirely, so an empty
 * list means no API qualifies on that side.
 */
package com.calverex.smart.android.network.util

import androidx.annotation.Keep
import com.tencent.liteav.beauty.g_2
import com.calverex.smart.android.network.ThingSmartNetWork
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils

/**
 * default config, used when no priority config has been set
 */
@Keep
object DefaultNetworkPriorityConfig {
    private const val TAG = "Business DefaultNetworkPriorityConfig"
    private val DEFAULT_HIGH_PRIORITY_APIs = mutableListOf(
        "smartlife.m.activity.info.get",
        "smartlife.m.api.batch.invoke",
        "smartlife.m.mesh.relation.list",
        "smartlife.m.product.info.get",
        "smartlife.m.device.latest.product.warn.info",
        "smartlife.m.app.version.upgrade",
        "m.life.group.location.list",
        "smartlife.m.location.extend.list",
        "m.life.app.smart.local.device.list",
        "smartlife.m.iconfont.version.get",
    )
    private val DEFAULT_LOW_PRIORITY_APIs = mutableListOf(
        "m.hades.app.real.time.log",
    )

    /**
     * Null means not configured, and each list falls back to its defaults independently of the
     * other.
     */
    private var sLowPriorityApis: List<String>? = null
    private var sHighPriorityApis: List<String>? = null


    /**
     * 是高优先级 api ?
     */
    @JvmStatic
    fun isHighPriorityApi(api: String): Boolean {
        if (!ThingSmartNetWork.enableNetworkPriority()) {  // 不支持优先级特性
            return false
        }

        // Matching is exact string equality via contains, so an entry matches only an identical
        // API name.
        if (sHighPriorityApis?.contains(api) == true) {  // config 拿到了，按 config 处理
            g_2.v("isHighPriorityApi: ", api, TAG)
            return true
        }

        if (sHighPriorityApis == null) {  // config 没拿到，走 default
            val isHighPriorityApi = isDefaultHighPriorityApi(api)
            if (isHighPriorityApi) {
                AfterMarketUtils.logInfo("is default HighPriorityApi: ", api, TAG)
            }
            return isHighPriorityApi
        }
        // Reached when a configured list exists but lacks the API. For example, with the high list
        // ["a"], "smartlife.m.app.version.upgrade" returns false even though it is a default.
        return false
    }

    /**
     * 是低优先级 api ?
     */
    @JvmStatic
    fun isLowPriorityApi(api: String): Boolean {
        if (!ThingSmartNetWork.enableNetworkPriority()) {  // 不支持优先级特性
            return false
        }

        if (sLowPriorityApis?.contains(api) == true) {  // config 拿到了，按 config 处理
            g_2.v("isLowPriorityApi: ", api, TAG)
            return true
        }

        if (sLowPriorityApis == null) {  // config 没拿到，走 default
            val isLowPriorityApi = isDefaultLowPriorityApi(api)
            if (isLowPriorityApi) {
                AfterMarketUtils.logInfo("is default LowPriorityApi: ", api, TAG)
            }
            return isLowPriorityApi
        }

        // Same rule as the high check: a configured low list that lacks the API means false, and
        // the defaults are not consulted.
        return false
    }

    @JvmStatic
    fun setNetworkPriority(
        lowPriorityPrefixUrls: List<String>?,
        highPriorityPrefixUrls: List<String>?,
    ) {
        // Passing null for either list sends that side back to its defaults.
        this.sLowPriorityApis = lowPriorityPrefixUrls
        this.sHighPriorityApis = highPriorityPrefixUrls
    }

    /**
     * 是默认高优先级 api ?
     */
    private fun isDefaultHighPriorityApi(api: String): Boolean {
        return DEFAULT_HIGH_PRIORITY_APIs.contains(api)
    }

    /**
     * 是默认低优先级 api ?
     */
    private fun isDefaultLowPriorityApi(api: String): Boolean {
        return DEFAULT_LOW_PRIORITY_APIs.contains(api)
    }
}
