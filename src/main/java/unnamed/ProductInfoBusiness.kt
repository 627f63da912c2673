package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.CategoryResultBean
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean
import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * Network requests for product info and device categories. Both need a session.
 */
class ProductInfoBusiness : Business() {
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
        // productId is omitted when pid is null or empty.
        if (!TextUtils.isEmpty(pid)) {
            request.putPostData("productId", pid)
        }
        // a mac address takes precedence over the uuid
        if (!TextUtils.isEmpty(mac)) {
            // The unused identifier is sent as an empty string, so both keys are always present.
            request.putPostData("uuid", "")
            request.putPostData("mac", mac)
        } else {
            request.putPostData("uuid", uuid)
            request.putPostData("mac", "")
        }
        asyncRequest(request, ProductInfoBean::class.java, listener)
    }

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
     * Adapts an Any? listener to a String listener by casting the report. A null report passes
     * through. A non-String report throws ClassCastException. A null dest drops every result.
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
     * Same behaviour as StringResultForwarder: it casts the report to String? and forwards it to
     * dest if dest is set.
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
     * Same behaviour as StringResultForwarder: it casts the report to String? and forwards it to
     * dest if dest is set.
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
     * Casts the report to ArrayList, so null passes and any other type throws. The element type is
     * not checked by the cast. dest is non-null, so every result is forwarded.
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
