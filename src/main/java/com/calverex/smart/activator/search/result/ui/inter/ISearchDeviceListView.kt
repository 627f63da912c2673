/*
 * Declares what a device search list view must provide: the displayed activation items and their
 * subsets, the Wi-Fi name, password and token, Wi-Fi prompts, and effect callbacks that each
 * receive the items whose state changed.
 */
package com.calverex.smart.activator.search.result.ui.inter

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.sdk.bean.WiFiScanResult

/**
 * @description   SearchDeviceView
 */
interface ISearchDeviceListView {

    /**
     * May return null, so callers must handle having no current Bluetooth activation mode.
     */
    fun getCurrentBlueToothActiveModeType(): ThingDeviceActiveModeEnum?

    fun getAllData(): List<ThingDisplayActiveBean>

    fun getAllAvailableData(): List<ThingDisplayActiveBean>

    fun getSuccessData(): List<ThingDisplayActiveBean>

    fun updateData(info: ThingDisplayActiveBean)

    fun getToken(): String?

    fun wifiName(): String?

    fun wifiPassword(): String?

    fun requestWifiInfo(needWifiPassword: Boolean, ssidInfo: Boolean, refresh: Boolean = false)

    /**
     * isRefresh is a nullable Boolean that defaults to false, so an implementation sees null only
     * when a caller passes it explicitly.
     */
    fun retryWiFiInput(
        mThingDisplayActiveInfo: ThingDisplayActiveBean,
        list: List<ThingActiveWifiInfoBean>?,
        isRefresh: Boolean? = false
    )

    fun resetWifiInfo()

    fun itemStartEffect(mList: List<ThingDisplayActiveBean>)

    fun itemRetryEffect(mList: List<ThingDisplayActiveBean>)

    fun itemFailureEffect(mList: List<ThingDisplayActiveBean>)

    fun itemRetryWifiEffect(mList: List<ThingDisplayActiveBean>)

    fun itemCancelEffect(mList: List<ThingDisplayActiveBean>)

    fun itemPauseEffect(mList: List<ThingDisplayActiveBean>)

    fun itemWifiQueryEffect(mList: List<ThingDisplayActiveBean>)

    /**
     * Unlike the other item effect callbacks, this one takes a single item rather than a list.
     */
    fun itemSuccessEffect(mThingDisplayActiveInfo: ThingDisplayActiveBean)

    fun itemProcessEffect(mList: List<ThingDisplayActiveBean>, percentage: Int = 120)

    fun itemInfoEdit(mThingDisplayActiveInfo: ThingDisplayActiveBean)

    fun findDevice(mThingDisplayActiveInfo: ThingDisplayActiveBean)

    fun chooseBleWiredConnectType()

    fun openWifiChoose(wifiList: MutableList<WiFiScanResult>?, changeWifiAp: Boolean)

    fun isClickSkip(): Boolean
}
