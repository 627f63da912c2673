package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import org.json.JSONObject

/**
 * Fetches product info and caches successful results in the activator session cache.
 */
class ProductApi : Business() {
    val productApi = ProductInfoApi()
    fun queryProductInfo(
        productId: String?, productKey: String?, productVersion: String?,
        useCache: Boolean,
        listener: ResultListener<ProductInfoBean>
    ) {
        // The cache is read only when useCache is set and productId is non-empty. Ids starting
        // with "key" are keyed by productId + productKey + productVersion. For example, "keyA",
        // "pk", "2.0" gives "keyA" + "pk" + "2.0" = "keyApk2.0", and a null part is appended as
        // "null".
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
                    // A cache hit answers with an empty BusinessResponse and the apiName taken
                    // from the guide-tip request pair.
                    listener.onSuccess(BusinessResponse(), bean,
                        ActivatorNetworkApiVersionManager.guideTipByPidRequestPair.first
                    )
                    return
                }
            }
        }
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
                    // Results are cached here whatever the useCache flag was, using the same key
                    // scheme as the lookup, so later cached queries can hit.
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
                    }
                }

            })
    }

    /**
     * Discards both outcomes.
     */
    internal class EmptyListener : ResultListener<String> {
        override fun onFailure(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
        }

        override fun onSuccess(bizResponse: BusinessResponse?, response: String?, apiName: String?) {
        }

    }

    /**
     * Unwraps the "devId" field of a JSON response. An empty response, invalid JSON or a missing
     * devId is reported as a failure carrying the raw response.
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
     * Same unwrapping as DevIdListenerC: yields "devId" or reports failure with the raw response.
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
     * Same unwrapping as DevIdListenerC: yields "devId" or reports failure with the raw response.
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
                    // getString throws when "devId" is absent, and that lands in the catch as a
                    // failure.
                    val devId = jsonResult.getString("devId")
                    listener?.onSuccess(bizResponse, devId, apiName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onFailure(bizResponse, response, apiName)
                }
            }
        }
    }
}
