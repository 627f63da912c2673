/*
 * Converts three kinds of WiFi scan results into list item beans for a WiFi list screen. The first
 * two functions sort by rssi, strongest first, and drop entries with an empty ssid. They map rssi
 * to a signal level of 0 to 4 through obtainWifiIconRes and flag the first item with isFirst and
 * the last with isBottom. The third function splits entries into a 2.4G section followed by a 5G
 * section, each with its own first and last flags. When it gets no input, it instead returns a
 * single placeholder row.
 */
package com.calverex.smart.activator.input.wifi

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.input.wifi.presenter.AbsWifiListDataOperator
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.sdk.bean.WiFiScanResult

/**
 * 扫描 WiFi 列表 item 类型转换
 */
fun transformWiFiScanResult(list: List<WiFiScanResult>?): List<AbsWifiListDataOperator.WifiListItemBean> {

    // Null and empty input both return an empty list before any sorting or logging.
    if (list.isNullOrEmpty()) {
        return emptyList()
    }

    // 根据信号强度降序排序
    val sortedScanList = list.sortedByDescending {
        it.rssi
    }

    // 过滤无名称的 WiFi
    val filteredScanList = mutableListOf<WiFiScanResult>()
    for (item in sortedScanList) {
        // TextUtils.isEmpty is true for both null and an empty ssid, so neither kind of entry
        // reaches the output.
        if (TextUtils.isEmpty(item.ssid)) {
            continue
        } else {
            filteredScanList.add(item)
        }
    }

    // The early return inside the following also leaves the whole function when every entry was
    // filtered out, so first() and last() below are never called on an empty list.
    return buildList(filteredScanList.size) {
        for (item in filteredScanList) {
            val ssid = item.ssid
            val needPwd =
                item.security == null || item.security.toInt() != 0
            // For example, rssi -70 falls in the range -77 until -66, giving level 2. Values below
            // -100 or above 0 fall to level 0.
            val signalLevel = obtainWifiIconRes(item.rssi.toInt())
            this.add(
                AbsWifiListDataOperator.WifiListItemBean(
                    ssid = ssid,
                    needWifiPwd = needPwd,
                    wifiType = 1,
                    signalStrengthLevel = signalLevel,
                )
            )
        }
    }.also { if (it.isEmpty()) return emptyList() }.also {
        logi("matter wifi list is :$it")
    }.also { list ->
        list.first().isFirst = true
        // When there is a single item, the same bean gets both isFirst and isBottom.
        list.last().isBottom = true
    }
}

/**
 * WiFiActiveBean 的转换
 */
fun transformWifiInfoBean(list: List<ThingActiveWifiInfoBean>?): List<AbsWifiListDataOperator.WifiListItemBean> {

    // This follows the same sort, filter, map and flag steps as transformWiFiScanResult, but reads
    // sec and an integer rssi instead.
    if (list.isNullOrEmpty()) return emptyList()

    // 根据信号强度降序排序
    val sortedScanList = list.sortedByDescending {
        it.rssi
    }

    // 过滤无名称的 WiFi
    val filteredScanList = mutableListOf<ThingActiveWifiInfoBean>()
    for (item in sortedScanList) {
        if (TextUtils.isEmpty(item.ssid)) {
            continue
        } else {
            filteredScanList.add(item)
        }
    }

    return buildList(filteredScanList.size) {
        for (item in filteredScanList) {
            // The !! is reached only for entries that passed the empty-ssid filter above.
            val ssid = item.ssid!!
            val needPwd = item.sec != 0
            val signalLevel = obtainWifiIconRes(item.rssi)
            this.add(AbsWifiListDataOperator.WifiListItemBean(
                ssid = ssid,
                needWifiPwd = needPwd,
                wifiType = 1,
                signalStrengthLevel = signalLevel
            ))
        }
    }.also { if (it.isEmpty()) return emptyList() }.also {
        logi("matter wifi list is :$it")
    }.also { list ->
        list.first().isFirst = true
        list.last().isBottom = true
    }
}

/**
 * Unlike the other two, this function never returns an empty list. Missing or empty input yields
 * one row with noFindWifi, isFirst and isBottom set and the no_available_wifi text as its ssid.
 */
@Suppress("KotlinConstantConditions")
fun transformWifiScanBean(context: Context, list: List<WifiScanBean>?): List<AbsWifiListDataOperator.WifiListItemBean> {

    // 定义扫描结果集
    return buildList {
        if (list.isNullOrEmpty()) {
            val tips = context.getString(R.string.no_available_wifi)
            this.add(AbsWifiListDataOperator.WifiListItemBean(
                ssid = tips,
                needWifiPwd = true,
                wifiType = 2,
                signalStrengthLevel = 4,
                noFindWifi = true,
                isFirst = true,
                isBottom = true
            ))
        } else {
            val wlist24g = mutableListOf<AbsWifiListDataOperator.WifiListItemBean>()
            val wlist5g = mutableListOf<AbsWifiListDataOperator.WifiListItemBean>()

            // 根据信号强度降序排序
            val wifiScanList = list.sortedByDescending { wifiScanBean -> wifiScanBean.getSignalStrengthLevel() }

            for (item in wifiScanList) {
                // 2 为 5G WiFi
                if (item.isWifiType() == 2) {
                    wlist5g.add(
                        AbsWifiListDataOperator.WifiListItemBean(
                            ssid = item.ssid,
                            needWifiPwd = item.isNeedPwd,
                            wifiType = 2,
                            signalStrengthLevel = item.signalStrengthLevel,
                        )
                    )
                } else {
                    wlist24g.add(
                        AbsWifiListDataOperator.WifiListItemBean(
                            ssid = item.ssid,
                            needWifiPwd = item.isNeedPwd,
                            wifiType = item.isWifiType(),
                            signalStrengthLevel = item.signalStrengthLevel,
                        )
                    )
                }
            }

            logi("2.4g list = $wlist24g")

            logi("5g list = $wlist5g")

            // Each band is flagged separately, so the result can contain two isFirst and two
            // isBottom items, one pair per non-empty section.
            if (wlist24g.isNotEmpty()) {
                wlist24g.first().let {
                    it.isFirst = true
                }

                wlist24g.last().let {
                    it.isBottom = true
                }
                addAll(wlist24g)
            }

            if (wlist5g.isNotEmpty()) {
                wlist5g.first().let {
                    it.isFirst = true
                }

                wlist5g.last().let {
                    it.isBottom = true
                }

                addAll(wlist5g)
            }
        }
    }.also {
        logi("resultList = $it")
    }
}

/**
 * 获取 WiFi 图标显示
 */
private fun obtainWifiIconRes(rssi: Int): Int =
    when (rssi) {
        in -100 until -88 -> 0
        in -88 until -77 -> 1
        in -77 until -66 -> 2
        in -66 until -55 -> 3
        in -55..0 -> 4
        else -> 0
    }
