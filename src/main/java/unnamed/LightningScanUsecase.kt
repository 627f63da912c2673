/*
 * Searches for lightning devices by id and turns each hit into a SearchDeviceInfoBean for the scan
 * callback. Every found device triggers a product lookup through a lazily created
 * ProductQueryManager. The device is reported whether that lookup succeeds or fails, and only a
 * successful lookup adds an icon and name. stopScan tears the manager down and ends the search.
 */
package unnamed

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ProductInfoBean
import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.api.IThingLightningActivator
import com.calverex.smart.home.sdk.api.IThingLightningDeviceSearchListener
import com.calverex.smart.home.sdk.bean.LightningSearchBean

class LightningScanUsecase : ScanBase() {
    /**
     * Created along with the use case and reused by both startScan and stopScan.
     */
    private val lightningActivator: IThingLightningActivator =
        ThingActivatorDeviceCoreKit.getActivatorInstance().newLightningActivator()
    private var business: ProductQueryManager? = null

    /**
     * Without lightning ids the search never starts and nothing is reported.
     */
    override fun startScan() {
        val devIdList = mScanBuilder.lightningIdList;
        if (devIdList.isNullOrEmpty()) {
            loge("mScanBuilder devIdList is Null or Empty!!!", "actcc")
            return
        }
        // timeout is configured in milliseconds, the search expects seconds
        val timeOut = if (mScanBuilder.millisTimeout > 1000) {
            mScanBuilder.millisTimeout / 1000
        } else {
            120L
        }
        lightningActivator.startSearch(
            mScanBuilder.lightningIdList,
            timeOut,
            timeOut,
            object : IThingLightningDeviceSearchListener {
                override fun onSearchDevice(
                    lightningSearchBean: LightningSearchBean,
                    isSigMesh: Boolean
                ) {
                    val deviceInfo: SearchDeviceInfoBean =
                        SearchDeviceInfoBean()
                    deviceInfo.lightningSearchBean = lightningSearchBean
                    deviceInfo.deviceType = lightningSearchBean.deviceType
                    deviceInfo.isSigMesh = isSigMesh
                    val productId = lightningSearchBean.productId
                    // All found devices share one ProductQueryManager, created on first use and
                    // destroyed by stopScan.
                    if (business == null) business = ProductQueryManager()
                    business!!.queryProductInfo(productId, null, null,
                        object : Business.ResultListener<ProductInfoBean> {
                            // A failed lookup still reports the device, just without icon or name.
                            override fun onFailure(
                                businessResponse: BusinessResponse,
                                bean: ProductInfoBean?,
                                apiName: String?
                            ) {
                                mScanInnerCallback.onSearchDeviceFound(deviceInfo)
                            }

                            override fun onSuccess(
                                businessResponse: BusinessResponse,
                                bean: ProductInfoBean?,
                                apiName: String?
                            ) {
                                // A null product bean leaves icon and name unset, but the device
                                // is still reported.
                                if (bean != null) {
                                    deviceInfo.icon = bean.icon
                                    deviceInfo.name = bean.name
                                }
                                mScanInnerCallback.onSearchDeviceFound(deviceInfo)
                            }
                        })
                }

                // Search errors are only logged; the scan callback hears nothing.
                override fun onError(errorCode: String, errorMsg: String) {
                    loge("lightning scan device onError  : $errorMsg", "actcc")
                }

                override fun onFinish() {}
                override fun onStart() {}
            })
    }

    /**
     * The manager is destroyed and nulled so that the next found device creates a new one; the
     * search itself stops last.
     */
    override fun stopScan() {
        logd("stop actcc scan !!")
        business?.onDestroy()
        business = null
        lightningActivator.stopSearch()
    }
}
