package unnamed

import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business

/**
 * Requests about products of devices being paired (the repeat check of a QR-code BLE device),
 * answered through the listener given with each request.
 */
class ProductInfoApi : Business() {
    /** A product's name, icon and pairing abilities, by its id (or key and version). */
    fun queryProductInfo(
        productId: String?,
        productKey: String?,
        productVersion: String?,
        listener: ResultListener<ProductInfoBean>
    ) {
        val params = ApiParams(
            ActivatorNetworkApiVersionManager.getPidInfoRequestPair.first,
            ActivatorNetworkApiVersionManager.getPidInfoRequestPair.second
        )
        params.setSessionRequire(true)
        params.putPostData("productId", productId)
        params.putPostData("productKey", productKey)
        params.putPostData("productVersion", productVersion)
        asyncRequest(params, ProductInfoBean::class.java, listener)
    }
}
