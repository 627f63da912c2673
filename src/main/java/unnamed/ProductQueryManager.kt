package unnamed

import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * Product queries of the pairing engine over one ProductInfoBusiness, which is also handed out
 * (business) for the engine's other requests; onDestroy drops the answers still to come.
 */
class ProductQueryManager {
    val business = ProductInfoBusiness()

    fun queryProductInfo(
        pid: String?,
        uuid: String?,
        mac: String?,
        listener: Business.ResultListener<ProductInfoBean>
    ) {
        business.queryProductInfo(pid, uuid, mac, listener)
    }

    fun onDestroy() {
        business.onDestroy()
    }

    /** Hears the reset of devices whose pairing was given up; the outcome is only logged. */
    class ResetDeviceListener : Business.ResultListener<String> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
            logi("reset device failure: ${bizResponse?.errorCode} ${bizResponse?.errorMsg}", "ProductQueryManager")
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
            logi("reset device success: $bizResult", "ProductQueryManager")
        }
    }
}
