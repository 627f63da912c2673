/*
 * Keeps the latest Wi-Fi scan result and reports an analytics event point telling whether any
 * scanned SSID counts as a suitable AP. initScan has to deliver a successful callback before
 * ignoreBuried can report 1 or 0. Until then the stored list is null and 2 is sent.
 */
package com.calverex.smart.activator.device.guide.ui.presenter

import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.utils.BindDeviceUtils
import com.calverex.smart.android.common.scanhelper.WifiScanHelper
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.api.IThingDataCallback

class HotspotConnectPresenter {

    companion object {
        private const val TAG = "HotspotConnectPresenter"
    }

    /**
     * Null until the first successful scan callback, then replaced whole by each later result.
     */
    private var mScanBeanList: List<WifiScanBean>? = null

    fun ignoreBuried() {
        logd("buried", TAG)
        val list = mScanBeanList
        // An empty scan list makes any return false, so it reports 0 rather than 2.
        val has = list?.any {
            BindDeviceUtils.isSuitableAP(ThingBaseSdk.getApplication(), it.ssid)
        }
        // 1: suitable AP found, 0: none found, 2: no scan result yet
        ThingActivatorEventPointsUploadKit.getInstance()
            .apPageApInAroundWifi(if (has != null) (if (has) 1 else 0) else 2)
    }

    fun initScan() {
        // Halts a scan already in progress so the new one starts fresh.
        WifiScanHelper.getInstance().stopScan()
        WifiScanHelper.getInstance()
            .startScanWithType(
                ThingBaseSdk.getApplication().applicationContext,
                4,
                object : IThingDataCallback<List<WifiScanBean>> {
                    override fun onSuccess(list: List<WifiScanBean>) {
                        // Written from the helper's callback; ignoreBuried reads whatever arrived
                        // last.
                        mScanBeanList = list
                    }

                    // A failed scan only logs, leaving any earlier list in place.
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        logi("errorCode $errorCode / errorMsg = $errorMessage", TAG)
                    }

                }
            )
    }

}
