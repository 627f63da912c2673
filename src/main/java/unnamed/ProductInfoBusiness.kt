/*
 * Fetches product info and device categories through the Business request layer, and adapts
 * listener types. The four-argument queryProductInfo answers from ActivatorSessionCache when asked
 * to; otherwise it goes through productApi and writes successful results back under the same key.
 * The pid/uuid/mac overload sends its request directly. The nested listeners either unwrap a devId
 * from JSON or relay results unchanged to a listener of another type.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.CategoryResultBean
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean
import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import org.json.JSONObject

/**
 * Network requests for product info and device categories. Both need a session. Product info
 * fetched through productApi is cached in the activator session cache.
 */
class ProductInfoBusiness : Business() {
    /**
     * Network path for the cached product lookup; its successful results are stored in
     * ActivatorSessionCache.
     */
    val productApi = ProductInfoApi()
    /**
     * The cache key is productId, or productId + productKey + productVersion when productId starts
     * with "key". For example, "keyA", "k1" and "2" give "keyAk12"; a null key or version adds
     * "null" through string concatenation. An empty productId skips the cache entirely.
     */
    fun queryProductInfo(
        productId: String?, productKey: String?, productVersion: String?,
        useCache: Boolean,
        listener: ResultListener<ProductInfoBean>
    ) {
        if (useCache) {
            val keySuffix = productKey + productVersion
            if (!TextUtils.isEmpty(productId)) {
                // product ids starting with "key" are cached per product key and version
                val key = if (productId!!.startsWith("key")) productId + keySuffix else productId
                var bean: ProductInfoBean? = null
                if (!TextUtils.isEmpty(key)) {
                    bean = ActivatorSessionCache.sessions[key] as ProductInfoBean?
                }
                if (bean != null) {
                    // A cache hit is delivered synchronously, with a new BusinessResponse and the
                    // guide-tip API name, before this method returns.
                    listener.onSuccess(BusinessResponse(), bean,
                        ActivatorNetworkApiVersionManager.guideTipByPidRequestPair.first
                    )
                    return
                }
            }
        }
        // Reached on a cache miss, on an empty productId, or when useCache is false.
        productApi.queryProductInfo(productId, productKey, productVersion,
            object : ResultListener<ProductInfoBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    response: ProductInfoBean?,
                    apiName: String?
                ) {
                    listener.onFailure(bizResponse, response, apiName)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    response: ProductInfoBean?,
                    apiName: String?
                ) {
                    // A non-null result is stored even when useCache was false, under the same key
                    // rule, but only for a non-empty productId. A null result turns into
                    // onFailure.
                    if (response != null) {
                        var key = productId
                        val keySuffix = productKey + productVersion
                        if (!TextUtils.isEmpty(key)) {
                            if (key!!.startsWith("key")) {
                                key += keySuffix
                            }
                            ActivatorSessionCache.sessions.put(key!!, response)
                        }
                        listener.onSuccess(bizResponse, response, apiName)
                    } else {
                        listener.onFailure(bizResponse, response, apiName)
                    }
                }

            })
    }

    /**
     * Ignores both outcomes.
     */
    internal class EmptyListener : ResultListener<String> {
        override fun onFailure(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
        }

        override fun onSuccess(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
        }

    }

    /**
     * Turns a JSON response into its "devId" string for the wrapped listener; for example
     * {"devId":"d1"} yields "d1". An empty body fails with the raw response, and a null wrapped
     * listener hears nothing.
     */
    internal class DevIdListenerC(val listener: ResultListener<String>?) : ResultListener<String> {
        override fun onFailure(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
            listener?.onFailure(bizResponse, response, apiName)
        }

        override fun onSuccess(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
            if (TextUtils.isEmpty(response)) {
                listener?.onFailure(bizResponse, response, apiName)
            } else {
                try {
                    // JSONObject rejects text that is not a JSON object, and getString throws when
                    // devId is absent; both cases land in the catch and fail with the raw
                    // response.
                    val jsonResult = JSONObject(response)
                    val devId = jsonResult.getString("devId")
                    listener?.onSuccess(bizResponse, devId, apiName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onFailure(bizResponse, response, apiName)
                }
            }
        }
    }

    /**
     * Same devId unwrapping and failure rules as DevIdListenerC.
     */
    internal class DevIdListenerB(val listener: ResultListener<String>?) : ResultListener<String> {
        override fun onFailure(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
            listener?.onFailure(bizResponse, response, apiName)
        }

        override fun onSuccess(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
            if (TextUtils.isEmpty(response)) {
                listener?.onFailure(bizResponse, response, apiName)
            } else {
                try {
                    val jsonResult = JSONObject(response)
                    val devId = jsonResult.getString("devId")
                    listener?.onSuccess(bizResponse, devId, apiName)

                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onFailure(bizResponse, response, apiName)
                }
            }
        }
    }

    /**
     * Behaves exactly like DevIdListenerC and DevIdListenerB.
     */
    internal class DevIdListenerA(val listener: ResultListener<String>?) : ResultListener<String> {
        override fun onFailure(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
            listener?.onFailure(bizResponse, response, apiName)
        }

        override fun onSuccess(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
            if (TextUtils.isEmpty(response)) {
                listener?.onFailure(bizResponse, response, apiName)
            } else {
                try {
                    val jsonResult = JSONObject(response)
                    val devId = jsonResult.getString("devId")
                    listener?.onSuccess(bizResponse, devId, apiName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onFailure(bizResponse, response, apiName)
                }
            }
        }
    }

    /**
     * The request needs a session. productId is sent only when non-empty, while uuid and mac are
     * always both sent, with the unused one blank. For example, mac "" and uuid "u1" send uuid=u1
     * and mac="".
     */
    fun queryProductInfo(
        pid: String?,
        uuid: String?, mac: String?,
        listener: Business.ResultListener<ProductInfoBean>
    ) {
        val request = ApiParams(
            ActivatorNetworkApiVersionManager.getPidInfoRequestPair.first,
            ActivatorNetworkApiVersionManager.getPidInfoRequestPair.second
        )
        request.setSessionRequire(true)
        if (!TextUtils.isEmpty(pid)) {
            request.putPostData("productId", pid)
        }
        // a mac address takes precedence over the uuid
        if (!TextUtils.isEmpty(mac)) {
            request.putPostData("uuid", "")
            request.putPostData("mac", mac)
        } else {
            request.putPostData("uuid", uuid)
            request.putPostData("mac", "")
        }
        asyncRequest(request, ProductInfoBean::class.java, listener)
    }

    /**
     * A session-bound request with setThrowCache(true); the reply is parsed into a
     * CategoryResultBean for the callback.
     */
    fun queryFirstLevelCategories(callback: Business.ResultListener<CategoryResultBean>) {
        val param = ApiParams(
            ActivatorNetworkApiVersionManager.firstLevelDeviceListRequestPair.first,
            ActivatorNetworkApiVersionManager.firstLevelDeviceListRequestPair.second
        )
        param.setSessionRequire(true)
        param.setThrowCache(true)
        asyncRequest(param, CategoryResultBean::class.java, callback)
    }

    /**
     * Adapts an untyped listener to a String one. With a destination set, report must be null or a
     * String, because the cast throws for any other type. With a null destination, the safe call
     * skips the cast and drops the result.
     */
    class StringResultForwarder(dest: Business.ResultListener<String>?) : Business.ResultListener<Any?> {
        private var dest: Business.ResultListener<String>? = null

        init {
            this.dest = dest
        }

        override fun onFailure(
            bizCode: BusinessResponse?,
            report: Any?,
            absBizBean: String?
        ) {
            dest?.onFailure(bizCode, report as String?, absBizBean)
        }

        override fun onSuccess(
            bizCode: BusinessResponse?,
            report: Any?,
            absBizBean: String?
        ) {
            dest?.onSuccess(bizCode, report as String?, absBizBean)
        }
    }

    /**
     * Same cast-and-relay behavior as StringResultForwarder.
     */
    class StringResultDelegate(dest: Business.ResultListener<String>?) : Business.ResultListener<Any?> {
        private var dest: Business.ResultListener<String>? = null

        init {
            this.dest = dest
        }

        override fun onFailure(
            bizCode: BusinessResponse?,
            report: Any?,
            absBizBean: String?
        ) {
            dest?.onFailure(bizCode, report as String?, absBizBean)
        }

        override fun onSuccess(
            bizCode: BusinessResponse?,
            report: Any?,
            absBizBean: String?
        ) {
            dest?.onSuccess(bizCode, report as String?, absBizBean)
        }
    }

    /**
     * Identical to StringResultForwarder: it casts report to String? and relays it, and drops
     * results when the destination is null.
     */
    class StringResultRelay(dest: Business.ResultListener<String>?) : Business.ResultListener<Any?> {
        private var dest: Business.ResultListener<String>? = null

        init {
            this.dest = dest
        }

        override fun onFailure(
            bizCode: BusinessResponse?,
            report: Any?,
            absBizBean: String?
        ) {
            dest?.onFailure(bizCode, report as String?, absBizBean)
        }

        override fun onSuccess(
            bizCode: BusinessResponse?,
            report: Any?,
            absBizBean: String?
        ) {
            dest?.onSuccess(bizCode, report as String?, absBizBean)
        }
    }

    /**
     * Lets a List listener receive results typed as ArrayList. The report is passed through
     * unchanged, and the destination can never be null.
     */
    class GatewayListDelegate(dest: Business.ResultListener<List<GatewayPropertyBean>>) :
        Business.ResultListener<ArrayList<GatewayPropertyBean>> {
        private var dest: Business.ResultListener<List<GatewayPropertyBean>> = dest

        override fun onFailure(
            bizCode: BusinessResponse?,
            report: ArrayList<GatewayPropertyBean>?,
            absBizBean: String?
        ) {
            dest.onFailure(bizCode, report as ArrayList<GatewayPropertyBean>?, absBizBean)
        }

        override fun onSuccess(
            bizCode: BusinessResponse?,
            report: ArrayList<GatewayPropertyBean>?,
            absBizBean: String?
        ) {
            dest.onSuccess(bizCode, report as ArrayList<GatewayPropertyBean>?, absBizBean)
        }
    }
}
