/*
 * Turns the product-info network callback into the result of a suspended coroutine. Both outcomes
 * resume with whatever bean the response carries.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ProductInfoCallback(
    private val continuation: Continuation<ProductInfoBean?>,
) : Business.ResultListener<ProductInfoBean> {
    override fun onFailure(businessResponse: BusinessResponse?, result: ProductInfoBean?, errorMsg: String?) {
        val bean = result
        logw("getProductInfo onFailure = $errorMsg")
        // A failure resumes instead of throwing, so discoverDevice goes on with partial or null
        // info after the warning is logged.
        continuation.resume(bean)
    }

    override fun onSuccess(businessResponse: BusinessResponse?, result: ProductInfoBean?, errorMsg: String?) {
        val bean = result
        continuation.resume(bean)
    }
}
