/*
 * Searches for gateways through the SDK gateway searcher and forwards each found device to
 * mScanInnerCallback. A result without an hgwBean is logged and dropped. ProductInfoResultListener
 * can copy icon and name from a product-info response into a result before dispatchSearchResult
 * forwards it, and on failure it forwards the result unchanged. stopScan destroys the business
 * object and unregisters the search listener.
 */
package unnamed

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.api.IThingGwSearcher

class GwSearchScanner : ScanBase() {

    private val hgwBeans: HashMap<String, HgwBean> = HashMap()

    var business = ActivatorBusiness()

    private var searcher: IThingGwSearcher? = null

    override fun startScan() {
        // The searcher is kept so that stopScan can unregister its listener.
        searcher = ThingActivatorDeviceCoreKit.activatorInstance.newThingGwActivator().newSearcher().also {
            // The label Y lets the null check leave only this lambda, so later results are still
            // handled.
            it.registerGwSearchListener(Y@ { gwDevInfoBean: SearchDeviceInfoBean ->
                if (gwDevInfoBean.hgwBean == null) {
                    loge("onResponse : hgwBean is Null !!!", "acty");
                    return@Y
                }
                mScanInnerCallback.onSearchDeviceFound(gwDevInfoBean);
            })
        }
    }

    override fun stopScan() {
        logd("stop acty scan !!")
        business.onDestroy()
        // If startScan never ran, searcher is null and nothing is unregistered.
        searcher?.unRegisterGwSearchListener()
    }

    /**
     * Uses the same hgwBean check as the scan listener, for results that arrive through a
     * product-info lookup.
     */
    fun dispatchSearchResult(deviceInfo: SearchDeviceInfoBean) {
        if (deviceInfo.hgwBean == null) {
            loge("onResponse : hgwBean is Null !!!", "acty")
        } else {
            mScanInnerCallback.onSearchDeviceFound(deviceInfo)
        }
    }

    // Fills in icon and name from the product info before passing the result on
    inner class ProductInfoResultListener(private val deviceInfo: SearchDeviceInfoBean) :
        Business.ResultListener<ProductInfoBean> {

        /**
         * A failed lookup still forwards the device, keeping the icon and name it already had.
         */
        override fun onFailure(response: BusinessResponse?, bean: ProductInfoBean?, apiName: String?) {
            dispatchSearchResult(deviceInfo)
        }

        override fun onSuccess(response: BusinessResponse?, bean: ProductInfoBean?, apiName: String?) {
            // A null bean leaves icon and name unchanged, and the device is still dispatched.
            if (bean != null) {
                deviceInfo.icon = bean.icon
                deviceInfo.name = bean.name
            }
            dispatchSearchResult(deviceInfo)
        }
    }
}
