/*
 * Converts a refreshed list of device Wi-Fi entries into WiFiScanResult objects in the same order,
 * and passes them to the Wi-Fi request callback after logging the raw list. An empty input still
 * delivers an empty list.
 */
package com.calverex.smart.activator.search.result.ui.control

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.sdk.bean.WiFiScanResult

class FetchSsidListRefreshCallback(
    private val callback: WifiRequestCallback
) : (List<ThingActiveWifiInfoBean>) -> Unit {
    override fun invoke(infoList: List<ThingActiveWifiInfoBean>) {
        i("fetchDeviceSsidListByRefresh update $infoList")
        val infoList2 =
            mutableListOf<WiFiScanResult>().apply {
                infoList.forEach {
                    // The SSID fills both name fields and the two integer fields are fixed at 1;
                    // only sec and rssi come from the entry.
                    this.add(
                        WiFiScanResult(
                            it.sec,
                            it.ssid,
                            it.ssid,
                            1,
                            1,
                            it.rssi
                        )
                    )
                }
            }
        callback.onRequestCallback(infoList2)
    }
}
